/*
 * A text view that can draw its own text, stretched so each line fills the width, instead of using
 * the normal text layout. setText with wrap true turns this on and clears the bitmap cache. onDraw
 * then splits the text at newlines, uses createWrappedLine to take as many words as fit on each
 * line, spreads the leftover width over the gaps and steps the baseline down by the line height.
 * With caching on, the first drawing goes into a bitmap that later draws reuse.
 */
package com.telvitix.ext.quickext.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("DefaultFileTemplate")
public class TextViewJustify extends AppCompatTextView {

	/**
	 * Constructors add a fixed extra padding around the text.
	 * @param context Context
	 */
	public TextViewJustify(Context context) {
		super(context);
		// Through the override below, this becomes a real padding of 20, 0, 20, 20.
		setPadding(10,0,10,10);
	}
	@SuppressWarnings("unused")
	public TextViewJustify(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(10,0,10,10);
	}
	@SuppressWarnings("unused")
	public TextViewJustify(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPadding(10,0,10,10);
	}
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Adds 10 to left, right and bottom on every call, so padding set from outside always ends
		// up 10 larger on those sides.
		super.setPadding(left+10, top, right+10, bottom+10);
	}

	//region properties
	private Paint paint = new Paint();
	private boolean wrapEnabled = false;
	/**
	 * Only RIGHT is ever set, so the first word of each line is drawn against the right padding
	 * edge and later words step to its left.
	 */
	private Paint.Align _align = Paint.Align.RIGHT;
	private Bitmap cache = null;
	private boolean cacheEnabled = false;
	//endregion

	@Override
	public void setDrawingCacheEnabled(boolean enabled) {
		// Replaces the platform drawing cache; the flag only selects this class's own bitmap cache
		// in onDraw.
		cacheEnabled = enabled;
	}

	public void setText(String text, boolean wrap) {
		wrapEnabled = wrap;
		cache = null;
		// String input gets extra trailing newlines, while the CharSequence overload below sets
		// the text unchanged.
		super.setText(addEnterCharacterToEnd(text));
	}

	public void setText(CharSequence text, boolean wrap) {
		wrapEnabled = wrap;
		cache = null;
		super.setText(text);
	}

	/**
	 * Returns {text that fits, leftover width}. With maxSize 100, spaceLen 5 and words 30, 40, 50:
	 * after two words 20 is left, 20-50 <= 0, so it returns {"a b ", 25}. A first word wider than
	 * maxSize is taken alone, so the part is never empty.
	 */
	public static Object[] createWrappedLine(String line, Paint paint, float spaceLen, float maxSize){
		// Create array of words
		@SuppressWarnings("RegExpRedundantEscape") String[] words = line.split("\\s");

		float currLen = maxSize;
		String currStr = "";
		for(String w : words){
			float wLen = paint.measureText(w);
			if(currLen - wLen <= 0 && !currStr.isEmpty()){
				// Return line
				return new Object[]{currStr, currLen + spaceLen};
			}
			currStr += w + " ";
			currLen -= (wLen + spaceLen);
		}

		// All the line's content fits
		if(paint.measureText(line) <= maxSize){
			// Float.MIN_VALUE marks a line that fits whole; onDraw then adds no extra gap width.
			return new Object[]{line, Float.MIN_VALUE};
		}

		// Need to break the line inside a word in some point
		return new Object[]{currStr.trim(), currLen};
	}

	@Override
	protected void onDraw(Canvas canvas  ) {
		Canvas c = canvas;
		if(!wrapEnabled){
			super.onDraw(canvas);
			return;
		}
		if(cacheEnabled && cache != null){
			canvas.drawBitmap(cache, 0, 0, paint);
			return;
		}

		if(cacheEnabled) {
			// The bitmap takes the view's current size and is reused until the next setText with
			// wrap clears it.
			cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
			c = new Canvas(cache);
		}
		paint.setColor(getCurrentTextColor());
		paint.setTypeface(getTypeface());
		paint.setTextSize(getTextSize());
		paint.setTextAlign(_align);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		float x = 0f;
		float y = 0f;

		float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

		// Before API 16 getMaxLines is unavailable, so there the line count is unlimited.
		int maxLines = Integer.MAX_VALUE;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			maxLines = getMaxLines();
		}

		// The lookarounds split at each newline while keeping it as its own element, so "a\nb"
		// becomes "a", "\n", "b", and each "\n" element advances one line.
		String splitter = "((?<=\n)|(?=\n))";
		String[] paragraphs = getText().toString().split(splitter);
		line_break:{
			int p = 0;
			int k = 1;

			// Starts the first baseline one line height down so that the first row is drawn inside
			// the view.
			y = y + getLineHeight() - 0.5f;

			float spaceWidth = paint.measureText(" ");
			while (p < paragraphs.length && k <= maxLines) {
				String paragraph = paragraphs[p];
				if (paragraph.length() == 0) {
					p++;
					continue;
				}

				if (paragraph.equals("\n")) {
					// Next line
					y = y + getLineHeight() - 0.5f;
					p++;
					continue;
				}

				paragraph = paragraph.trim();

				if (paragraph.length() == 0) {
					p++;
					continue;
				}

				Object[] dataParagraph = createWrappedLine(paragraph, paint, spaceWidth, availableWidth);
				String wrappedLine = (String)dataParagraph[0];
				// With rest 25 and three words, restPerWord is 12.5, added to each of the two gaps
				// so the line spans the full width.
				float rest = ((Float)dataParagraph[1]).floatValue();
				String[] words = wrappedLine.split(" ");

				float restPerWord = 0;
				if(rest != Float.MIN_VALUE) {
					restPerWord = rest / (words.length - 1);
				}

				x = 0f;

				for(int i = 0; i < words.length; i++){
					String word = words[i];
					// On the last allowed line, the final word is replaced by an ellipsis.
					if (k == maxLines && i == words.length - 1) {
						c.drawText("...", x, y, paint);
					} else {
						if(i == 0){
							if(_align == Paint.Align.RIGHT) {
								c.drawText(word, getWidth() - getPaddingRight(), y, paint);
								x = getWidth() - getPaddingRight();
							}else {
								c.drawText(word, getPaddingLeft(), y, paint);
								x = getPaddingLeft();
							}
						}else {
							c.drawText(word, x, y, paint);
						}

					}
					if(_align == Paint.Align.RIGHT){
						x -= (paint.measureText(word) + spaceWidth + restPerWord);
					}else {
						x += paint.measureText(word) + spaceWidth + restPerWord;
					}
				}

				k++;

				if (paragraphs[p].length() > 0) {
					// The rest of the paragraph after the drawn line is written back, and the loop
					// revisits the same index. Once it is empty, the length check at the top moves
					// past it, and the line advance then comes from the following "\n" element.
					paragraphs[p] = paragraph.substring(wrappedLine.length());
					if (paragraphs[p].length() > 0) {
						// Next line
						y += getLineHeight() - 0.5f;
					}
					continue;
				}

				p++;
			}
		}
		if(cacheEnabled) {
			canvas.drawBitmap(cache, 0, 0, paint);
		}
	}

	/**
	 * Java's split drops trailing empty parts, so "a\nb" counts 2 pieces and becomes "a\nb\n\n".
	 */
	private String addEnterCharacterToEnd(String input){
		// split by enter character
		int l = input.split("\n").length;
		// add enter character to end
		for (int i = 0; i < l; i++) {
			input += "\n";
		}
		return input;
	}
}
