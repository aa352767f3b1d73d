/*
 * Holds five constant int arrays of attribute resource ids. Between them they cover every id from
 * 0x7f010000 to 0x7f01001c exactly once, and each array lists its ids in ascending order.
 */
package com.android.liduoduo;

public final class StyleableIds
{

	public static final int circleFlowIndicatorAttrs[] = {
		0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
		0x7f01000a
	};
	public static final int accentAttrId[] = {
		0x7f010000
	};
	public static final int secondaryAttrIds[] = {
		0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 
		0x7f010013, 0x7f010014
	};
	public static final int roundProgressBarAttrs[] = {
		0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
	};
	public static final int bannerAttrId[] = {
		0x7f010001
	};
}
