/*
 * Lets shared game code ask the host platform to show or hide ads.
 */
package com.evdetor.utils;

public interface IActivityRequestHandler {
	void showAds(boolean show);
}
