/*
 * Holds one antenna's settings as a serializable record of public fields, preset to type H6, fixed
 * numeric defaults, a height-type enum and a default flag. Because the fields are public, callers
 * can read or write them directly as well as through the getters and setters. copyData moves a
 * subset of the fields from one instance to another.
 */
package com.example.mygnss.GPS;

import java.io.Serializable;

public class Antenna implements Serializable {
	/**
	 * Fixed version id: changing it stops earlier serialized Antenna objects from deserializing.
	 */
	private static final long serialVersionUID = 123456;
	public String type = "H6";
	public String description = "";
	public double radius = 0.075;
	public double l1phase = 0.027;
	public double diff = 0.038;
	public boolean isgoodsurvey = true;
	/**
	 * heightType holds one of these three constants and starts as 杆高.
	 */
	public enum Antennaheight {
		杆高,
		直高,
		斜高
	}
	public Antennaheight heightType = Antennaheight.杆高;


	public Antenna() {
	
	}

	public String getDescription() {
		return description;
	}


	public double getDiff() {
		return diff;		
	}
	public Antennaheight getHeightType() {
		return heightType;
	}

	public double getL1phase() {
		return l1phase;
	}

	public double getRadius() {
		return radius;
	}

	public String getType() {
		return type;
	}
	public boolean isIsgoodsurvey() {
		return isgoodsurvey;
	}
	/**
	 * Though declared among the methods, this field is initialized before any constructor body
	 * runs, so it starts false.
	 */
	public boolean isDefault = false;
	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;		
	}

	/**
	 * Copies only description, diff, l1phase, radius and type, so the destination keeps its own
	 * heightType, isgoodsurvey and isDefault. Both arguments are dereferenced, so neither may be
	 * null.
	 */
	public static void copyData(Antenna sourceofantenna, Antenna destofantenna) {
		destofantenna.description = sourceofantenna.description;
		destofantenna.diff = sourceofantenna.diff;
		destofantenna.l1phase = sourceofantenna.l1phase;
		destofantenna.radius = sourceofantenna.radius;
		destofantenna.type = sourceofantenna.type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiff(double diff) {
		this.diff = diff;
	}

	public void setHeightType(Antennaheight height) {
		this.heightType = height;
	}

	public void setIsgoodsurvey(boolean isgoodsurvey) {
		this.isgoodsurvey = isgoodsurvey;
	}

	public void setL1phase(double l1phase) {
		this.l1phase = l1phase;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Antenna{" +
				"type='" + type + '\'' +
				", description='" + description + '\'' +
				", radius=" + radius +
				", l1phase=" + l1phase +
				", diff=" + diff +
				", isgoodsurvey=" + isgoodsurvey +
				", isDefault=" + isDefault +
				", heightType=" + heightType +
				'}';
	}

	/**
	 * Fields not passed here keep their initializers: description is "", isgoodsurvey is true and
	 * heightType is 杆高.
	 */
	public Antenna(String type, double radius, double l1phase, double diff, boolean isDefault) {
		this.type = type;
		this.radius = radius;
		this.l1phase = l1phase;
		this.diff = diff;
		this.isDefault = isDefault;
	}
}
