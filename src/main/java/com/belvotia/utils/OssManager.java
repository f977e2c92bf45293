package com.belvotia.utils;

/**
 * OSS图片管理
 */
public class OssManager {

}
