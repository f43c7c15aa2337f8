/*
 * Steps of the resource update flow, implemented by MyService: download, unzip, and leave for the
 * main screen.
 */
package com.nornevel.service;

public interface IdzService {

    public void showDownLoadDialog();

    public void showUnzipDialog();

    public void skipIndex();

}
