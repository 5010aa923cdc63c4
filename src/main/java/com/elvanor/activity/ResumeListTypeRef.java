/*
 * Fastjson TypeReference that captures the type List<Map<String, String>>. It also holds a
 * MyResumeActivity.
 */
package com.elvanor.activity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class ResumeListTypeRef extends TypeReference<List<Map<String, String>>>{
    final MyResumeActivity activity;

    ResumeListTypeRef(MyResumeActivity activity) {
        this.activity = activity;
    }
}
