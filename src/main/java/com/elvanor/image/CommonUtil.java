/*
 * Static helpers: image url builders, dp-to-pixel conversion, pull-to-refresh row tracking, a
 * great-circle distance with a 2 km test, date formatting and array copying. For pull-to-refresh,
 * registerPullToRefresh installs a PullScrollListener, and its state callback calls
 * updatePullState to set the layout's first, last and neither row flags.
 */
package com.elvanor.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elvanor.widget.MyPullToRefreshRelativeLayout;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CommonUtil {
	private static String TAG = "Tools";
	
	/**
	 * 根据图片文件名获取图片缩略图url地址
	 * @param fileName 图片文件名
	 * @param domain 使用图片的url地址
	 * @return 图片缩略图url地址
	 */
	public static String fetchThumbUrl(String fileName,String domain){
		// The file name and domain are joined without encoding; the three thumb builders differ
		// only in the size value.
		return "http://file.jobboard.example/file/fileService/fetchThumb;size=thumb;domain="+domain+";fullFileName="+fileName+"/sys;terminal=android";
	}
	/**
	 * 根据图片文件名获取图片缩略图url地址
	 * @param fileName 图片文件名
	 * @param domain 使用图片的url地址
	 * @return 图片缩略图url地址
	 */
	public static String fetchSmallThumbUrl(String fileName,String domain){
		return "http://file.jobboard.example/file/fileService/fetchThumb;size=small;domain="+domain+";fullFileName="+fileName+"/sys;terminal=android";
	}
	
	/**
	 * 根据图片文件名获取图片url地址
	 * @param fileName 图片文件名
	 * @param domain 使用图片的url地址
	 * @return 图片缩略图url地址
	 */
	public static String fetchNormalThumbUrl(String fileName,String domain){
		return "http://file.jobboard.example/file/fileService/fetchThumb;size=normal;domain="+domain+";fullFileName="+fileName+"/sys;terminal=android";
	}
	
	/**
	 * 根据图片文件名获取图片url地址
	 * @param fileName 图片文件名
	 * @return 图片url地址
	 */
	public static String fetchImageUrl(String fileName){
		// Unlike the thumb urls, this one uses https and ends with the current user's token
		// parameter from NetApi.
		return "https://file.jobboard.example/file/fileService/fetchImg/"+fileName+"/sys;terminal=android;"+NetApi.buildTokenParam();
	}
	
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel for non-negative input, e.g.
		// density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, so 21.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Outside the idle state only the first two checks run, which clears firstRowFullyShown and
	 * lastRowFullyShown and leaves neitherRowFullyShown unchanged.
	 */
	public static void updatePullState(int scrollState,
			final ListView listView, AbsListView view, final MyPullToRefreshRelativeLayout pullLayout) {

		// A first guess from positions alone; in the idle case below it is refined by measuring
		// whether the edge row is really on screen.
		if (listView.getFirstVisiblePosition() == 0  && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			pullLayout.firstRowFullyShown = true;
		else 
			pullLayout.firstRowFullyShown = false;
		
		if (listView.getLastVisiblePosition() == listView.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			pullLayout.lastRowFullyShown = true;
		else 
			pullLayout.lastRowFullyShown = false;
		
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			int lastVisiblePosition = view.getLastVisiblePosition();
			int firstVisiblePosition = view.getFirstVisiblePosition();
			boolean bottomId = false, topId = false; 
			if (lastVisiblePosition == view.getCount() - 1) {
				Rect rectLastVisible = new Rect();
				Rect rectListView = new Rect();
				View lastViewInList;
				// Children are indexed from the first visible row, so the adapter position is
				// shifted by the first visible position.
				lastViewInList = view.getChildAt(lastVisiblePosition - view.getFirstVisiblePosition()); 
				if (lastViewInList.getGlobalVisibleRect(rectLastVisible)) {
					// A row counts as fully shown only when its on-screen rectangle is as tall as
					// the row, e.g. a 120 px row visible over 80 px is partial.
					if (lastViewInList.getHeight() == rectLastVisible.bottom - rectLastVisible.top) {
						pullLayout.neitherRowFullyShown = false;
						pullLayout.lastRowFullyShown = true;
						bottomId = true;
					} else {
						pullLayout.lastRowFullyShown = false;
						pullLayout.neitherRowFullyShown = true;
					}
				} else {
					// getGlobalVisibleRect returns false when no part of the row is on screen, and
					// that is handled like a partial row.
					pullLayout.lastRowFullyShown = false;
					pullLayout.neitherRowFullyShown = true;
				}
			}
			if (firstVisiblePosition == 0)
			{
				Rect rectFirstVisible = new Rect();
				Rect rectListView = new Rect();
				View firstViewInList;
				listView.getGlobalVisibleRect(rectListView);
				// Here the first visible position is 0, so this is child index 0.
				firstViewInList = view.getChildAt(view.getFirstVisiblePosition());
				if (firstViewInList.getGlobalVisibleRect(rectFirstVisible)) {
					if (firstViewInList.getHeight() == rectFirstVisible.bottom 	- rectFirstVisible.top) {	
						pullLayout.neitherRowFullyShown = false;
						pullLayout.firstRowFullyShown = true;
						topId = true;
					} else {
						pullLayout.neitherRowFullyShown = true;
						pullLayout.firstRowFullyShown = false;
					}
				} else { 
					pullLayout.neitherRowFullyShown = true;
					pullLayout.firstRowFullyShown = false;
				}				
			}
			// Overrides the neither values set above: it ends up true only when neither edge row
			// was found fully visible.
			if (!(topId || bottomId)) {
				pullLayout.neitherRowFullyShown = true;
			} else {
				pullLayout.neitherRowFullyShown = false;
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Replaces any scroll listener already set on the list.
	 */
	public static void registerPullToRefresh(final ListView listView, 
                                  final MyPullToRefreshRelativeLayout pullLayout)
	{
		listView.setOnScrollListener(new PullScrollListener(listView,pullLayout));
	}
	
	/**
	 * True below 2000 m, e.g. two points 0.01° of latitude apart on one meridian are about 1113 m
	 * apart and count as within range.
	 */
	public static boolean isWithinRange(double lat1, double lon1, double lat2, double lon2) {  
		Double distance = distanceMeters(lat1,lon1, lat2, lon2); 
		if(distance<2000){
			return true;	
		}
		return false;
	}
	
	/**
	 * Haversine great-circle distance on a sphere of radius 6378137 m, the WGS-84 equatorial
	 * radius.
	 */
	public static double distanceMeters(double lat1, double lon1, double lat2,  
			double lon2) {  
		double rad = 6378137;// 地球半径米  
		double lat1Loc = toRadians(lat1);  
		double lat2Loc = toRadians(lat2);  
		double difference = lat1Loc - lat2Loc;  
		double distance = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2)  
				+ Math.cos(lat1Loc) * Math.cos(lat2Loc)  
				* Math.pow(Math.sin((toRadians(lon1) - toRadians(lon2)) / 2), 2)));  
		distance = distance * rad;  
		// Rounding to ten-thousandths and then dividing as a long keeps only whole metres, e.g.
		// 1113.19 becomes 11131900 and then 1113.
		long distanceL = Math.round(distance * 10000);  
		double distanceFloor = distanceL / 10000;  
		return distanceFloor; 
	}
	
	private static double toRadians(double d) {  
		return d * Math.PI / 180;  
	} 
	
	/**
	 * DateFormat.format takes a Number as epoch milliseconds. Each call builds its own formatter,
	 * so no formatter state is shared between threads, and the default time zone and locale apply
	 * here and in the formatters below.
	 */
	public static String formatDate(long timeMillis){
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(timeMillis);
	}
	
public static String formatDateChinese(long timeMillis){
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
        return format1.format(timeMillis);
	}

public static String formatMonthDay(long timeMillis){
    SimpleDateFormat format1 = new SimpleDateFormat("MM.dd");
    return format1.format(timeMillis);
}
	
	public static String formatDotDate(long timeMillis){
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
        return format1.format(timeMillis);
	}
	
	public static String formatDateTimeChinese(long timeMillis){
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format1.format(timeMillis);
	}
	
	public static String now(){
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // java.sql.Date keeps the full millisecond value, so the time part is printed as well.
        return format1.format(new Date(System.currentTimeMillis()));
	}
	
public static String formatMonthDayTime(long timeMillis) {
    SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 HH:mm");
    return format1.format(timeMillis);

}
	
	/**
	 * Copies into a new modifiable ArrayList in array order; an empty array gives an empty list,
	 * and a null array throws NullPointerException.
	 */
	public static List<String> arrayToList(String[] array){
		List<String> list = new ArrayList<String>();
		for(int s = 0; s < array.length; s++)
			list.add(array[s]);
		return list;
	}
}
