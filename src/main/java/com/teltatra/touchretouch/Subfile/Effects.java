/*
 * Each public method replaces the view's colour filter with one fixed filter, or clears it. The
 * filter is built in one of three ways: from a raw 4×5 colour matrix, from a per-channel scale
 * with a shared offset, or from ColorMatrix saturation.
 */
package com.teltatra.touchretouch.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/** Colour effects, each set on an ImageView as a colour filter. */
public class Effects {

	/**
	 * m is a row-major 4×5 matrix. Each output channel is its row dotted with (R, G, B, A, 1),
	 * offsets are in 0–255 units, and results are clamped to 0–255.
	 */
	private static void matrix(ImageView v, float... m) {
		v.setColorFilter(new ColorMatrixColorFilter(m));
	}

	/**
	 * Output red is r·R + add, and likewise for green and blue, with alpha unchanged; for example,
	 * applyEffect3 maps red 200 to −200 + 255 = 55.
	 */
	private static void scale(ImageView v, float r, float g, float b, float add) {
		matrix(v, r, 0, 0, 0, add, 0, g, 0, 0, add, 0, 0, b, 0, add, 0, 0, 0, 1, 0);
	}

	/**
	 * A saturation of 0 gives grey, 1 leaves the colours unchanged, and values above 1 strengthen
	 * them.
	 */
	private static void saturation(ImageView v, float s) {
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(s);
		v.setColorFilter(new ColorMatrixColorFilter(m));
	}

	public static void applyEffectNone(ImageView v) {
		v.clearColorFilter();
	}

	public static void applyEffect1(ImageView v) {
		saturation(v, 0);
	}

	public static void applyEffect2(ImageView v) {
		// Every output channel mixes all three inputs, so white becomes (1.351, 1.203, 0.937)×255,
		// which clamps to about (255, 255, 239).
		matrix(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
	}

	public static void applyEffect3(ImageView v) {
		scale(v, -1, -1, -1, 255);
	}

	public static void applyEffect4(ImageView v) {
		scale(v, 1.3f, .9f, .9f, 0);
	}

	public static void applyEffect5(ImageView v) {
		scale(v, .9f, 1.3f, .9f, 0);
	}

	public static void applyEffect6(ImageView v) {
		scale(v, .9f, .9f, 1.3f, 0);
	}

	public static void applyEffect7(ImageView v) {
		scale(v, 1, 1, 1, 50);
	}

	public static void applyEffect8(ImageView v) {
		scale(v, .6f, .6f, .6f, 0);
	}

	public static void applyEffect9(ImageView v) {
		// 1.6x − 77 keeps mid-grey 128 at about 128 while spreading other values away from it.
		scale(v, 1.6f, 1.6f, 1.6f, -77);
	}

	public static void applyEffect10(ImageView v) {
		// 0.5x + 64 maps 0 to 64 and 255 to about 191, halving contrast around 128.
		scale(v, .5f, .5f, .5f, 64);
	}

	public static void applyEffect11(ImageView v) {
		saturation(v, 2);
	}

	public static void applyEffect12(ImageView v) {
		saturation(v, .4f);
	}

	public static void applyEffect13(ImageView v) {
		scale(v, 1.15f, 1, .8f, 10);
	}

	public static void applyEffect14(ImageView v) {
		scale(v, .8f, 1, 1.15f, 10);
	}

	public static void applyEffect15(ImageView v) {
		scale(v, 1.2f, .7f, 1.2f, 0);
	}

	public static void applyEffect16(ImageView v) {
		scale(v, 1.2f, 1.2f, .6f, 0);
	}

	public static void applyEffect17(ImageView v) {
		// The output red takes the input blue and the output blue takes the input red, so red and
		// blue swap while green stays.
		matrix(v, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
	}

	public static void applyEffect18(ImageView v) {
		// The channels rotate: red takes green, green takes blue, and blue takes red.
		matrix(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
	}

	public static void applyEffect19(ImageView v) {
		// Only green is kept, set to .3R + .59G + .11B, while red and blue become 0.
		matrix(v, 0, 0, 0, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0);
	}

	public static void applyEffect20(ImageView v) {
		matrix(v, .5f, .5f, .2f, 0, 40, .3f, .6f, .1f, 0, 20, .2f, .3f, .3f, 0, 0, 0, 0, 0, 1, 0);
	}
}
