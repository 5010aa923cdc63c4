/*
 * Loads the open cities for CityActivity. Each id-to-name entry of the response becomes a City
 * appended to activity.cities, and the one whose id equals the user's nowCityId is checked and
 * recorded as selectedPosition. On a failed status, the response goes to ApiRequest.handleResponse
 * instead.
 */
package com.elvanor.activity;

import com.elvanor.entity.City;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通城市
 */
class LoadCitiesTask extends BaseRequestTask {
	final CityActivity activity;

    LoadCitiesTask(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 参数
		AppConfig.apiPath = "/part/task/v10/openCities/sys";
		
		headers.put("terminal", AppConfig.terminal);
		
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		Map<String, String> openCities=new HashMap<String, String>();
		
        if (resultInfo!=null&&"succ".equals(resultInfo.status)) {
			openCities=resultInfo.result.openCities;
			int index=0;
			// index counts from 0, so selectedPosition matches the right row only if cities was
			// empty before the loop. If no id matches, selectedPosition is left unchanged.
			for (Map.Entry<String, String> entry : openCities.entrySet()) {
			    int id=Integer.valueOf(entry.getKey()).intValue();
				City city =new City();
			    city.name=entry.getValue();
			    city.id=id;
			    if (id==activity.app.getPerUser().nowCityId) {
                    activity.selectedPosition =index;
					city.check=true;
				}
			    activity.cities.add(city);
			   index++;
			}
			 

			
			 activity.cityAdapter.updateData(activity.cities);
		}else {
			// 错误提示
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}

}
