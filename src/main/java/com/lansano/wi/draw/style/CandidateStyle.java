package com.lansano.wi.draw.style;

/**
 * Colours of the candidate bar and toolbar: the bar background with its lines, the candidate
 * cells and their text, and the buttons.
 */
public class CandidateStyle {
	public StyleColor gridInNormal = new StyleColor();
	public StyleColor gridLine = new StyleColor();
	public StyleColor gridText = new StyleColor();
	public StyleColor buttonColorNormal = new StyleColor();
	public StyleColor buttonTextColorNormal = new StyleColor();
	public StyleColor buttonTextColorPressed = new StyleColor();
	public StyleColor buttonOutLine = new StyleColor();
	public StyleColor background = new StyleColor();
	public StyleColor downLine = new StyleColor();
	public StyleColor upLine = new StyleColor();
}
