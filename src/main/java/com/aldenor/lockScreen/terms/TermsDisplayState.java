/*
 * Keeps one lazily created store of display data for the terms screen. It holds four bitmaps with
 * getters and setters, plus a mode, three limits and a last-updated date. Mode, the limits and
 * lastUpdated have no setters here. Mode therefore reads 0 and lastUpdated null, and each limit
 * stays at its starting value of 3.
 */
package com.aldenor.lockScreen.terms;

import android.graphics.Bitmap;

import java.util.Date;

public class TermsDisplayState  {

	private Bitmap logoBitmap;
	private Bitmap headerBitmap;
	private Bitmap footerBitmap;
	private Bitmap iconBitmap;
	private int mode;
	private static TermsDisplayState instance;
	private int limitSmall = 3;
	private int limitMedium = 3;
	private int limitLarge = 3;
	private Date lastUpdated;
	private TermsDisplayState()
	{
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static TermsDisplayState getInstance() {
		if(instance==null)
		{
			instance = new TermsDisplayState();
		}
		return instance;
	}
	public void setHeaderBitmap(Bitmap headerBitmap) {
		this.headerBitmap = headerBitmap;
	}
	public int getMode() {
		return mode;
	}
	public void setFooterBitmap(Bitmap footerBitmap) {
		this.footerBitmap = footerBitmap;
	}
	public Bitmap getHeaderBitmap() {
		return headerBitmap;
	}
	public void setLogoBitmap(Bitmap logoBitmap) {
		this.logoBitmap = logoBitmap;
	}
	public Bitmap getFooterBitmap() {
		return footerBitmap;
	}
	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}
	public Bitmap getLogoBitmap() {
		return logoBitmap;
	}
	public Bitmap getIconBitmap() {
		return iconBitmap;
	}
	
	
	public Date getLastUpdated() {
		return lastUpdated;
	}
	
}
