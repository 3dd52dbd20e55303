/*
 * Draws a bitmap clipped to a circle or a rounded rectangle, with an optional stroked border
 * around it. The bitmap is painted through a BitmapShader whose local matrix places it according
 * to an ImageView scale type. updateLayout derives imageBounds, strokeBounds, drawBounds and that
 * matrix from the view bounds, scale type, border width and circle flag, then sets shaderDirty so
 * the next draw rebuilds the shader. Setters store their value, refresh the derived state it feeds
 * and call invalidateSelf. The static wrap turns other drawables into this type by rasterizing
 * them, descending into layer drawables.
 */
package ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShapedBitmapDrawable extends Drawable {
   public Bitmap bitmap;
   /**
    * Pixel size read once in the constructor; layout and the circle radius cap use these values.
    */
   public final int bitmapWidth;
   public final int bitmapHeight;
   public final RectF bitmapBounds;
   public final Paint bitmapPaint;
   public final Paint borderPaint;
   public final RectF strokeBounds;
   public final RectF drawBounds;
   /**
    * A single Path is reused for both the fill outline and the border outline; each update method
    * resets it, so draw uses it right after building it.
    */
   public Path path;
   public RectF imageBounds;
   /**
    * Working copy of viewBounds, inset by the border in FIT_XY and the fit modes.
    */
   public final RectF contentBounds;
   public final RectF viewBounds;
   /**
    * Set by updateLayout whenever imageMatrix changes; draw rebuilds the shader only while it is
    * true.
    */
   public boolean shaderDirty;
   public final Matrix imageMatrix;
   public ImageView.ScaleType scaleType;
   /**
    * Zero or more applies to every corner; a negative value, the default -1, makes updateRadii use
    * the four per-corner radii instead.
    */
   public float cornerRadius;
   public float topLeftRadius;
   public float topRightRadius;
   public float bottomLeftRadius;
   public float bottomRightRadius;
   /**
    * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
    * bottom-left, as Path.addRoundRect expects.
    */
   public float[] radii;
   public float borderWidth;
   public int borderColor;
   /**
    * Starts true, so a new instance draws a circle until setCircle(false) or updateState turns it
    * off.
    */
   public boolean circle;

   public ShapedBitmapDrawable(Bitmap bitmap) {
      this.bitmapBounds = new RectF();
      this.strokeBounds = new RectF();
      this.drawBounds = new RectF();
      this.path = new Path();
      this.imageBounds = new RectF();
      this.contentBounds = new RectF();
      this.viewBounds = new RectF();
      this.shaderDirty = true;
      this.imageMatrix = new Matrix();
      this.scaleType = ImageView.ScaleType.FIT_CENTER;
      this.cornerRadius = -1.0F;
      this.topLeftRadius = 0.0F;
      this.topRightRadius = 0.0F;
      this.bottomLeftRadius = 0.0F;
      this.bottomRightRadius = 0.0F;
      this.radii = new float[8];
      this.borderWidth = 0.0F;
      this.borderColor = Color.BLACK;
      this.circle = true;
      this.bitmap = bitmap;
      // A null bitmap fails here with a NullPointerException; fromBitmap and wrap check for null
      // before constructing.
      this.bitmapWidth = this.bitmap.getWidth();
      this.bitmapHeight = this.bitmap.getHeight();
      this.bitmapBounds.set(0.0F, 0.0F, this.bitmapWidth, this.bitmapHeight);
      this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.bitmapPaint.setStyle(Paint.Style.FILL);
      this.bitmapPaint.setAntiAlias(true);
      this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setAntiAlias(true);
      // Pushes the default width 0 and black into borderPaint, so draw skips the border until a
      // width above 0 is set.
      this.updateBorderPaint();
   }

   /**
    * Returns null unchanged, an instance of this class as is, and otherwise a new instance over a
    * rasterized copy; if rasterizing fails the original drawable comes back.
    */
   public static Drawable wrap(Drawable drawable) {
      if (drawable != null) {
         if (drawable instanceof ShapedBitmapDrawable) {
            return drawable;
         }

         // Layers are wrapped one by one in a copy of the layer drawable
         if (drawable instanceof LayerDrawable) {
            // mutate stops the layer drawable sharing state with other drawables before a copy is
            // made from its constant state, so replacing layers on the copy leaves other users
            // alone; without a constant state the mutated drawable itself is changed.
            ConstantState cs = drawable.mutate().getConstantState();
            LayerDrawable clone = (LayerDrawable)(cs != null ? cs.newDrawable() : drawable);

            for(int i = 0; i < clone.getNumberOfLayers(); ++i) {
               Drawable layer = clone.getDrawable(i);
               // Recursion handles nested layer drawables the same way.
               Drawable wrapped = wrap(layer);
               clone.setDrawable(i, wrapped);
            }

            return clone;
         }

         Bitmap result = drawableToBitmap(drawable);
         if (result != null) {
            drawable = new ShapedBitmapDrawable(result);
         }
      }

      return drawable;
   }

   public static ShapedBitmapDrawable fromBitmap(Bitmap bitmap) {
      return bitmap != null ? new ShapedBitmapDrawable(bitmap) : null;
   }

   /**
    * Needs a non-null drawable; a BitmapDrawable yields its own bitmap, anything else is drawn
    * into a new ARGB_8888 bitmap at its intrinsic size.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      if (drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable)drawable).getBitmap();
      } else {
         // Drawables with no intrinsic size report -1, which becomes 2, so the bitmap is at least
         // 2 by 2 pixels.
         int w = Math.max(drawable.getIntrinsicWidth(), 2);
         int h = Math.max(drawable.getIntrinsicHeight(), 2);

         try {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // Changes the drawable's own bounds as a side effect of rendering it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return b;
         } catch (Throwable e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   /**
    * Only the FIT_ types are mapped; any other type, such as MATRIX, maps to CENTER, so in
    * updateLayout's default branch it behaves like FIT_CENTER.
    */
   public static Matrix.ScaleToFit toScaleToFit(ImageView.ScaleType scaleType) {
      switch (scaleType) {
         case FIT_CENTER:
            return Matrix.ScaleToFit.CENTER;
         case FIT_END:
            return Matrix.ScaleToFit.END;
         case FIT_START:
            return Matrix.ScaleToFit.START;
         case FIT_XY:
            return Matrix.ScaleToFit.FILL;
         default:
            return Matrix.ScaleToFit.CENTER;
      }
   }

   /**
    * Applies every style value at once with a single layout pass and one invalidation; a null
    * scale type becomes FIT_CENTER.
    */
   public void updateState(ImageView.ScaleType scaleType, float borderWidth, int borderColor, boolean circle, float cornerRadius, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
      if (scaleType == null) {
         scaleType = ImageView.ScaleType.FIT_CENTER;
      }

      if (this.scaleType != scaleType) {
         this.scaleType = scaleType;
      }

      this.borderWidth = borderWidth;
      this.borderColor = borderColor;
      this.updateBorderPaint();
      this.circle = circle;
      this.cornerRadius = cornerRadius;
      this.topLeftRadius = topLeftRadius;
      this.topRightRadius = topRightRadius;
      this.bottomLeftRadius = bottomLeftRadius;
      this.bottomRightRadius = bottomRightRadius;
      this.updateRadii();
      this.updateLayout();
      this.invalidateSelf();
   }

   public ShapedBitmapDrawable setCircle(boolean circle) {
      this.circle = circle;
      this.updateLayout();
      this.invalidateSelf();
      return this;
   }

   public ShapedBitmapDrawable setBorderWidth(float borderWidth) {
      this.borderWidth = borderWidth;
      this.updateBorderPaint();
      this.updateLayout();
      this.invalidateSelf();
      return this;
   }

   public Bitmap getBitmap() {
      return this.bitmap;
   }

   /**
    * Radii only shape the path, which draw rebuilds on every frame, so no layout pass is needed
    * here.
    */
   public ShapedBitmapDrawable setRadii(float cornerRadius, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
      this.cornerRadius = cornerRadius;
      this.topLeftRadius = topLeftRadius;
      this.topRightRadius = topRightRadius;
      this.bottomLeftRadius = bottomLeftRadius;
      this.bottomRightRadius = bottomRightRadius;
      this.updateRadii();
      this.invalidateSelf();
      return this;
   }

   /**
    * Layout and invalidation run only when the type actually changes; null is treated as
    * FIT_CENTER.
    */
   public ShapedBitmapDrawable setScaleType(ImageView.ScaleType scaleType) {
      if (scaleType == null) {
         scaleType = ImageView.ScaleType.FIT_CENTER;
      }

      if (this.scaleType != scaleType) {
         this.scaleType = scaleType;
         this.updateLayout();
         this.invalidateSelf();
      }

      return this;
   }

   /**
    * Color affects only the paint, not any bounds, so layout is skipped.
    */
   public ShapedBitmapDrawable setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      this.updateBorderPaint();
      this.invalidateSelf();
      return this;
   }

   public final void updateBorderPaint() {
      this.borderPaint.setColor(this.borderColor);
      this.borderPaint.setStrokeWidth(this.borderWidth);
   }

   public final void updatePath() {
      this.path.reset();
      this.path.addRoundRect(this.drawBounds, this.radii, Path.Direction.CCW);
   }

   public final void updateBorderPath() {
      this.path.reset();
      this.path.addRoundRect(this.strokeBounds, this.radii, Path.Direction.CCW);
   }

   /**
    * Example: cornerRadius -1 with topLeftRadius 8 sets radii[0] and radii[1] to 8 and the other
    * corners from their own fields; cornerRadius 5 sets all eight to 5.
    */
   public final void updateRadii() {
      int i;
      if (this.cornerRadius >= 0.0F) {
         for(i = 0; i < this.radii.length; ++i) {
            this.radii[i] = this.cornerRadius;
         }
      } else if (this.cornerRadius < 0.0F) {
         this.radii[0] = this.radii[1] = this.topLeftRadius;
         this.radii[2] = this.radii[3] = this.topRightRadius;
         this.radii[4] = this.radii[5] = this.bottomRightRadius;
         this.radii[6] = this.radii[7] = this.bottomLeftRadius;
      }

   }

   @Override
   public void draw(@NonNull Canvas canvas) {
      if (this.shaderDirty) {
         // CLAMP repeats the edge pixels wherever the shader reaches past the bitmap.
         BitmapShader bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         bitmapShader.setLocalMatrix(this.imageMatrix);
         this.bitmapPaint.setShader(bitmapShader);
         this.shaderDirty = false;
      }

      if (this.circle) {
         // The circle is centered in drawBounds with half its shorter side as radius, also capped
         // at the bitmap's smaller pixel dimension; a 100 by 60 drawBounds gives radius 30.
         float outerCx = this.drawBounds.width() / 2.0F + this.drawBounds.left;
         float outerCy = this.drawBounds.height() / 2.0F + this.drawBounds.top;
         float outerRadius = Math.min(this.drawBounds.width() / 2.0F, this.drawBounds.height() / 2.0F);
         canvas.drawCircle(outerCx, outerCy, Math.min(Math.min(this.bitmapHeight, this.bitmapWidth), outerRadius), this.bitmapPaint);
         if (this.borderWidth > 0.0F) {
            // strokeBounds extends imageBounds by half the border and the stroke is centered on
            // its edge, so the ring covers the full border width outside the image. With a large
            // bitmap, a view from 0 to 100 and border 4, the image spans 4 to 96, strokeBounds 2
            // to 98, and the ring covers 0 to 4 and 96 to 100.
            float innerCx = this.strokeBounds.width() / 2.0F + this.strokeBounds.left;
            float innerCy = this.strokeBounds.height() / 2.0F + this.strokeBounds.top;
            float innerRadius = Math.min(this.strokeBounds.width() / 2.0F, this.strokeBounds.height() / 2.0F);
            canvas.drawCircle(innerCx, innerCy, Math.min(Math.min(this.bitmapHeight, this.bitmapWidth), innerRadius), this.borderPaint);
         }
      } else {
         // The fill outline is drawn before updateBorderPath overwrites the shared path with the
         // border outline.
         this.updatePath();
         canvas.drawPath(this.path, this.bitmapPaint);
         if (this.borderWidth > 0.0F) {
            this.updateBorderPath();
            // Here strokeBounds is viewBounds inset by half the border, so the stroke's outer edge
            // lies on the view bounds.
            canvas.drawPath(this.path, this.borderPaint);
         }
      }

   }

   @Override
   public int getOpacity() {
      // Translucent because the rounded or circular clip leaves transparent pixels in the corners.
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public void setAlpha(int alpha) {
      // Alpha and color filter reach the bitmap paint only; the border keeps its own color.
      this.bitmapPaint.setAlpha(alpha);
      this.invalidateSelf();
   }

   @Override
   public void setColorFilter(@Nullable ColorFilter colorFilter) {
      this.bitmapPaint.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      // Stores the new bounds, then recomputes layout so the shader matrix follows the new size.
      this.viewBounds.set(bounds);
      this.updateLayout();
      this.updateRadii();
   }

   // Computes the image bounds and shader matrix for the current scale type and border
   public final void updateLayout() {
      // A circle gives up the full border width inside the bounds while other shapes give up half,
      // matching where each draw branch strokes the border.
      float halfBorderWidth = this.borderWidth / 2.0F;
      this.contentBounds.set(this.viewBounds);
      switch (this.scaleType) {
         // The bitmap keeps its native size and is centered; when it is larger than the view, dx
         // or dy turn negative, and the visible rect starts at 0 and is limited to the view size.
         // Example: view 200 by 100 with bitmap 100 by 50 gives dx 50, dy 25 and imageBounds
         // 50,25,150,75 before the inset.
         case CENTER: {
            float contentCopyH = Math.min(this.contentBounds.height(), this.bitmapBounds.height());
            float contentCopyW = Math.min(this.contentBounds.width(), this.bitmapBounds.width());
            float dy = (this.contentBounds.height() - this.bitmapBounds.height()) / 2.0F;
            float dx = (this.contentBounds.width() - this.bitmapBounds.width()) / 2.0F;
            float top = 0.0F;
            float left = 0.0F;
            if (dy > 0.0F) {
               top = dy;
            }

            if (dx > 0.0F) {
               left = dx;
            }

            this.imageBounds = new RectF(left, top, left + contentCopyW, top + contentCopyH);
            this.imageBounds.inset(this.circle ? this.borderWidth : halfBorderWidth, this.circle ? this.borderWidth : halfBorderWidth);
            this.imageMatrix.reset();
            // Adds 0.5 before the int cast to snap the offset to whole pixels, then shifts by half
            // the border.
            this.imageMatrix.postTranslate((int)(dx + 0.5F) + halfBorderWidth, (int)(dy + 0.5F) + halfBorderWidth);
            break;
         }
         case CENTER_CROP: {
            float dx = 0.0F;
            this.imageBounds.set(this.contentBounds);
            this.imageBounds.inset(this.circle ? this.borderWidth : halfBorderWidth, this.circle ? this.borderWidth : halfBorderWidth);
            float dy = 0.0F;
            float scale;
            // Compares aspect ratios by cross-multiplying: a relatively wider bitmap is scaled to
            // the height and cropped at the sides, otherwise to the width and cropped top and
            // bottom. Example: bitmap 200 by 100 into a 100 by 100 area gives scale 1 and dx -50,
            // hiding 50 columns on each side.
            if (this.bitmapWidth * this.imageBounds.height() > this.imageBounds.width() * this.bitmapHeight) {
               scale = this.imageBounds.height() / this.bitmapHeight;
               dx = (this.imageBounds.width() - this.bitmapWidth * scale) * 0.5F;
            } else {
               scale = this.imageBounds.width() / this.bitmapWidth;
               dy = (this.imageBounds.height() - this.bitmapHeight * scale) * 0.5F;
            }

            this.imageMatrix.reset();
            this.imageMatrix.setScale(scale, scale);
            this.imageMatrix.postTranslate((int)(dx + 0.5F) + halfBorderWidth, (int)(dy + 0.5F) + halfBorderWidth);
            break;
         }
         case CENTER_INSIDE: {
            float scale;
            float scaledHeight;
            float scaledWidth;
            // Bitmaps that already fit stay at scale 1; larger ones shrink by the smaller of the
            // two ratios. Example: bitmap 400 by 200 into 100 by 100 gives scale 0.25, a 100 by 50
            // image, dx 0 and dy 25.
            if (this.bitmapWidth <= this.contentBounds.width() && this.bitmapHeight <= this.contentBounds.height()) {
               scale = 1.0F;
               scaledHeight = this.bitmapHeight;
               scaledWidth = this.bitmapWidth;
            } else {
               scale = Math.min(this.contentBounds.width() / this.bitmapWidth, this.contentBounds.height() / this.bitmapHeight);
               if (this.contentBounds.height() < this.contentBounds.width()) {
                  scaledHeight = this.bitmapHeight * scale;
                  scaledWidth = this.bitmapWidth * scale;
               } else if (this.contentBounds.height() > this.contentBounds.width()) {
                  scaledHeight = this.bitmapHeight * scale;
                  scaledWidth = this.bitmapWidth * scale;
               } else {
                  scaledHeight = this.bitmapHeight * scale;
                  scaledWidth = this.bitmapWidth * scale;
               }
            }

            float dx = (int)((this.contentBounds.width() - this.bitmapWidth * scale) * 0.5F + 0.5F);
            float dy = (int)((this.contentBounds.height() - this.bitmapHeight * scale) * 0.5F + 0.5F);
            this.imageBounds = new RectF(dx, dy, scaledWidth + dx, scaledHeight + dy);
            this.imageBounds.inset(this.circle ? this.borderWidth : halfBorderWidth, this.circle ? this.borderWidth : halfBorderWidth);
            this.imageMatrix.reset();
            this.imageMatrix.setScale(scale, scale);
            this.imageMatrix.postTranslate(dx, dy);
            break;
         }
         case FIT_XY:
            // Stretches the bitmap over the inset content area, ignoring aspect ratio.
            this.contentBounds.inset(this.circle ? this.borderWidth : halfBorderWidth, this.circle ? this.borderWidth : halfBorderWidth);
            this.imageBounds.set(this.contentBounds);
            this.imageMatrix.reset();
            this.imageMatrix.setRectToRect(this.bitmapBounds, this.imageBounds, Matrix.ScaleToFit.FILL);
            break;
         default:
            // Handles FIT_CENTER, FIT_START, FIT_END and any other unlisted type through
            // toScaleToFit. The bitmap rect is mapped through the fit matrix to find where the
            // image lands, then the matrix is rebuilt as FILL onto that rect. Example: FIT_CENTER
            // of a 200 by 100 bitmap into 100 by 100 with no border gives scale 0.5 and
            // imageBounds 0,25,100,75.
            this.contentBounds.inset(this.circle ? this.borderWidth : halfBorderWidth, this.circle ? this.borderWidth : halfBorderWidth);
            this.imageBounds.set(this.bitmapBounds);
            this.imageMatrix.setRectToRect(this.bitmapBounds, this.contentBounds, toScaleToFit(this.scaleType));
            this.imageMatrix.mapRect(this.imageBounds);
            this.imageMatrix.setRectToRect(this.bitmapBounds, this.imageBounds, Matrix.ScaleToFit.FILL);
      }

      // For a circle the stroke hugs the image; for other shapes it follows the view edge.
      if (this.circle) {
         this.strokeBounds.set(this.imageBounds.left - halfBorderWidth, this.imageBounds.top - halfBorderWidth, this.imageBounds.right + halfBorderWidth, this.imageBounds.bottom + halfBorderWidth);
      } else {
         this.strokeBounds.set(this.viewBounds);
         this.strokeBounds.inset(halfBorderWidth, halfBorderWidth);
      }

      // drawBounds is the area draw fills, so the bitmap is clipped to the placed image rather
      // than the whole view.
      this.drawBounds.set(this.imageBounds);
      this.shaderDirty = true;
   }
}
