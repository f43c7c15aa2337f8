// The plugins (IMPlugin, PrinterPlugin, ShareManager) are called through cordova.exec; no JS modules to load.
cordova.define('cordova/plugin_list', function (require, exports, module) { module.exports = []; module.exports.metadata = {}; });
