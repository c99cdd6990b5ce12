/*
 * Describes an immutable green through three fixed points. Each Point measures its distance in
 * metres to a given latitude and longitude through Location.distanceBetween.
 */
package com.torrivik.lib.helpers;

import android.location.Location;

/**
 * One hole's green: the points at its front, middle and back.
 */
public class Hole {

	private final Point mFront;
	private final Point mMiddle;
	private final Point mBack;

	public Hole(Point front, Point middle, Point back) {
		mFront = front;
		mMiddle = middle;
		mBack = back;
	}

	public Point getFront() {
		return mFront;
	}

	public Point getMiddle() {
		return mMiddle;
	}

	public Point getBack() {
		return mBack;
	}

	/**
	 * A place on the green, in degrees of latitude and longitude.
	 */
	public static class Point {

		private final double mLatitude;
		private final double mLongitude;

		public Point(double latitude, double longitude) {
			mLatitude = latitude;
			mLongitude = longitude;
		}

		/**
		 * Distance in metres from this point to the given place.
		 */
		public double distanceTo(double latitude, double longitude) {
			// distanceBetween writes the distance into results[0], and a one-element array is
			// enough because only the distance is read, not the bearings.
			float[] results = new float[1];
			Location.distanceBetween(mLatitude, mLongitude, latitude, longitude, results);
			return results[0];
		}
	}
}
