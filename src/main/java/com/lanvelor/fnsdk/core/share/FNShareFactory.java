package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {

	public static FNShareItem createLink(String title, String text, String url, String thumb) {
		FNShareItem item = create("link", title, text);
		item.link = url;
		item.thumbPath = thumb;
		return item;
	}

	public static FNShareItem createImageWithText(String image, String text) {
		FNShareItem item = create("imageWithText", null, text);
		item.imagePath = image;
		return item;
	}

	public static FNShareItem createImage(String image) {
		FNShareItem item = create("image", null, null);
		item.imagePath = image;
		return item;
	}

	public static FNShareItem createText(String text) {
		return create("text", null, text);
	}

	private static FNShareItem create(String shareType, String title, String desc) {
		FNShareItem item = new FNShareItem();
		item.shareType = shareType;
		item.title = title;
		item.desc = desc;
		return item;
	}
}
