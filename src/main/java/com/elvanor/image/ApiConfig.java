/*
 * Holds the pieces NetApi builds request URLs from: static scheme and host fields that every
 * caller shares and can change, plus a per-instance path.
 */
package com.elvanor.image;

import com.elvanor.util.AppConfig;

/**
 * API Base API class
 */
public class ApiConfig {
	public static String httpsScheme = "https";
	public static String httpScheme = "http";
    public static String host = "app.jobboard.example"; 

	public static String backupHost = "app.jobboard.example";
	
	/** API path */
	public String path = AppConfig.apiPath;
	
	
}
