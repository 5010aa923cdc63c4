/*
 * Fastjson TypeReference that captures the type List<Map<String, String>>. It also holds a
 * MyResumeYuLanActivity.
 */
package com.elvanor.activity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class YuLanTypeRef extends TypeReference<List<Map<String, String>>> {

    final MyResumeYuLanActivity activity;

    YuLanTypeRef(MyResumeYuLanActivity activity) {
        this.activity = activity;
    }
}
