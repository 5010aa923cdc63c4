package com.elvanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a list of hotkey strings with two HotHuoSearch lists, hottasks and mysearches.
 */
public class Feature implements Serializable {
	public List<String> hotkeys;
	public List<HotHuoSearch> hottasks;
	public List<HotHuoSearch> mysearches;

}
