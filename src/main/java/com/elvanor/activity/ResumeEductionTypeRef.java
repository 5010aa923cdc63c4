/*
 * Captures the type List of Map<String, String> for fastjson so that parsing keeps the generic
 * element types; the activity field is only stored.
 */
package com.elvanor.activity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class ResumeEductionTypeRef extends TypeReference<List<Map<String, String>>> {

	final ResumeEductionActivity activity;
	
 	ResumeEductionTypeRef(ResumeEductionActivity activity) {
		this.activity = activity;
	}
}
