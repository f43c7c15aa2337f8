/*
 * A single no-argument callback that MyService gives to ZipExtractorTask to chain the next step.
 */
package com.nornevel.service;

public interface CallbackService {
    void method();
}
