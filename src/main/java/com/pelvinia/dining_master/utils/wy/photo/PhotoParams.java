package com.pelvinia.dining_master.utils.wy.photo;

/**
 * 一次拍照/选图的参数。调用方（EditInfoActivity）每次只 new 一个，不设任何项。
 */
public class PhotoParams {
}
