/*
 * Fixed option 0, which buildRequestBody treats as no indentation.
 */
package com.syvetor.basis.utils;

public class NetConfig {

    // 请求体为紧凑的 JSON 文本
    public static int getParamsOption() {
        return 0;
    }
}
