/*
 * Empty base interface that view contracts such as RecordView extend.
 */
package com.im.chat.viewfeature;

public interface MvpView {
}
