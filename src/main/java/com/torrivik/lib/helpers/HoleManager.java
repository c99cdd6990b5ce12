/*
 * Parses raw resource files of whitespace-separated hole lines into one static map, shared by the
 * whole process and keyed by course index from 0 and then by hole number. loadHoles adds or
 * replaces holes line by line, and getHole reads them. Both lock the map, so a load on a
 * background thread can run while holes are being looked up.
 */
package com.torrivik.lib.helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the holes of every course, read from the raw points files. Each line of a file is one
 * hole: the course number (from 1), the hole number, then the latitude and longitude of the
 * green's front, middle and back. The course comes from the file, not from the order of loading,
 * so loading a file again replaces the same holes.
 */
public class HoleManager {

	// Course index (from 0) to hole number to hole.
	private static final Map<Integer, Map<Integer, Hole>> sCourses = new HashMap<Integer, Map<Integer, Hole>>();

	public static void loadHoles(Context context, int rawId) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(rawId), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				String[] fields = line.trim().split("\\s+");
				// The file counts courses from 1 but the map counts from 0, so a line beginning "2
				// 9" is stored under course 1, hole 9.
				int course = Integer.parseInt(fields[0]) - 1;
				int number = Integer.parseInt(fields[1]);
				// Fields 2 to 7 are the front, middle and back as latitude-longitude pairs, and
				// any fields after 7 are ignored. A line with fewer than 8 fields or a non-number
				// throws, and the holes read before it stay stored.
				Hole hole = new Hole(point(fields, 2), point(fields, 4), point(fields, 6));
				synchronized (sCourses) {
					Map<Integer, Hole> holes = sCourses.get(course);
					if (holes == null) {
						holes = new HashMap<Integer, Hole>();
						sCourses.put(course, holes);
					}
					holes.put(number, hole);
				}
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * The hole with the given number on the course with the given index (from 0), or null when it
	 * has not been loaded.
	 */
	public static Hole getHole(int course, int hole) {
		synchronized (sCourses) {
			Map<Integer, Hole> holes = sCourses.get(course);
			return holes == null ? null : holes.get(hole);
		}
	}

	private static Hole.Point point(String[] fields, int index) {
		return new Hole.Point(Double.parseDouble(fields[index]), Double.parseDouble(fields[index + 1]));
	}
}
