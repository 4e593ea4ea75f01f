/*
 * Picks a color for an hour, minute or second display from three fixed ten-color palettes. The
 * type letter chooses the palette. The index adds that unit's value to a second unit, and whether
 * the seconds are even decides which unit that is, so the colors shift as time passes.
 */
package com.lorsatix.mcheck.util;

import android.graphics.Color;

public class ColorUtil {

	private static int[] hourColor   = new int[10];
	private static int[] minuteColor = new int[10];
	private static int[] secondColor = new int[10];

	static
	{
		hourColor[0] 	= Color.rgb(255, 140, 0);
		hourColor[1] 	= Color.rgb(107, 142, 35);
		hourColor[2] 	= Color.rgb(255, 99, 71);
		hourColor[3] 	= Color.rgb(184, 134, 11);
		hourColor[4] 	= Color.rgb(135,206,235);
		hourColor[5] 	= Color.rgb(70,130,180);
		hourColor[6] 	= Color.rgb(218,112,214);
		hourColor[7] 	= Color.rgb(128,128,0);
		hourColor[8] 	= Color.rgb(154,205,50);
		hourColor[9] 	= Color.rgb(210,180,140);

		minuteColor[0] = Color.rgb(219, 112, 147);
		minuteColor[1] = Color.rgb(0, 206, 209);
		minuteColor[2] = Color.rgb(255, 182, 193);
		minuteColor[3] = Color.rgb(0, 0, 139);
		minuteColor[4] = Color.rgb(102, 205, 170);
		minuteColor[5] = Color.rgb(189, 183, 107);
		minuteColor[6] = Color.rgb(47, 79, 79);
		minuteColor[7] = Color.rgb(186, 85, 211);
		minuteColor[8] = Color.rgb(46, 139, 87);
		minuteColor[9] = Color.rgb(105, 105, 105);

		secondColor[0] = Color.rgb(255, 215, 0);
		secondColor[1] = Color.rgb(138, 43, 226);
		secondColor[2] = Color.rgb(255, 20, 147);
		secondColor[3] = Color.rgb(50, 205, 50);
		secondColor[4] = Color.rgb(0, 191, 255);
		secondColor[5] = Color.rgb(255, 69, 0);
		secondColor[6] = Color.rgb(175, 238, 238);
		secondColor[7] = Color.rgb(255, 165, 0);
		secondColor[8] = Color.rgb(160, 82, 45);
		secondColor[9] = Color.rgb(0, 139, 139);
	}

	/**
	 * Only "H", "M" and "S" are matched; any other type, or null, returns 0. Values must be
	 * non-negative, because a negative sum gives a negative remainder and an index outside the
	 * array.
	 */
	public static int getColor( String type, int h, int m, int s )
	{
		int iColor = 0;

		if( "H".equals( type ) )
		{
			// For example, H with h = 13, m = 45, s = 20 takes the even branch: (13 + 45) % 10 =
			// 8, so hourColor[8]. With s = 21 it gives (13 + 21) % 10 = 4.
			if( s % 2 == 0 )
			{
				iColor = hourColor[ ( h + m ) % 10 ];
			}
			else
			{
				iColor = hourColor[ ( h + s ) % 10 ];
			}
		}
		else if( "M".equals( type ) )
		{
			if( s % 2 == 0 )
			{
				iColor = minuteColor[ ( m + h ) % 10 ];
			}
			else
			{
				iColor = minuteColor[ ( m + s ) % 10 ];
			}
		}
		else if( "S".equals( type ) )
		{
			if( s % 2 == 0 )
			{
				iColor = secondColor[ ( s + h ) % 10 ];
			}
			else
			{
				iColor = secondColor[ ( s + m ) % 10 ];
			}
		}

		return iColor;
	}
}
