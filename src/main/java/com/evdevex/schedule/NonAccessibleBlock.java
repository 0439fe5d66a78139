/*
 * Describes a time block that cannot be booked: start and end time, label text and color, plus an
 * index. Each setter stores its value and then calls updateStyle on the attached schedule, if
 * there is one.
 */
package com.evdevex.schedule;

import android.graphics.Color;

public class NonAccessibleBlock {
	/**
	 * The index has no accessor here and stays 0 from the constructor.
	 */
	int index;
	int startTime;
	int endTime;
	String text;
	int color;
	SfSchedule sfSchedule;
	public NonAccessibleBlock() {
		index=0;
		startTime=0;
		endTime=0;
		text= "Non Accessible Block";
		color=Color.parseColor("#444444");
	}
	public int getStartTime() {
		return startTime;
	}
	/**
	 * No ordering between startTime and endTime is checked.
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}
	public int getEndTime() {
		return endTime;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
		if(sfSchedule!=null){
		sfSchedule.updateStyle();}
	}
}
