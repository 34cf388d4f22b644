/*
 * Transparent surface on which a Container draws when drawPin is called. Drawing happens only
 * through drawPin, outside the view's onDraw cycle.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lansano.wi.core.Container;

/**
 * SurfaceView，支持透明
 *
 */
public class PinView extends SurfaceView {

	private SurfaceHolder holder;

	private Container inputHandler;

	public PinView(Context context) {
		super(context);
		this.holder = getHolder();
		this.holder.setFormat(PixelFormat.TRANSPARENT);
	}

	/**
	 * 绘制透明区域
	 */
	public void drawPin() {
		if (inputHandler != null) {
            try {
                // lockCanvas returns null while the surface is not available, and in that case
                // nothing is drawn.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    // Clearing with PorterDuff CLEAR removes the previous frame, so only the
                    // Container's new drawing stays visible on the transparent surface.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    inputHandler.onDrawPin(canvas);
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                // Any exception raised while drawing is printed and that frame is skipped.
                e.printStackTrace();
            }
        }
	}

	public void setInputHandler(Container inputHandler) {
		this.inputHandler = inputHandler;
	}

	public void clearInputHandler() {
		inputHandler = null;
	}
}
