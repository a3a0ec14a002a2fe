/*
 * Stand-in for the Weibo SDK, which is not served in the shape this code imports. No Weibo app is
 * here: the request goes out as an intent, and the reply that app would send back is what a run
 * gives.
 */
package com.sina.weibo.sdk.api;

/** What a Weibo post holds: text, an image file, and a link with its title and description. */
public class WeiboMultiMessage {
	public String text;
	public String imagePath;
	public String title;
	public String description;
	public String actionUrl;
}
