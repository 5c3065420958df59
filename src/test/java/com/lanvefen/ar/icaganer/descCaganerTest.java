/*
 * Checks that the description screen's picture starts on caganer_ca, that the right arrow steps
 * through eight pictures in a fixed order and wraps back to the first, that the left arrow steps
 * back, and that close plays the sound and slides.
 */
package com.lanvefen.ar.icaganer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

/** The description screen, opened from the info screen's caganer button. */
public class descCaganerTest extends Screens {

	/**
	 * Compares resource ids, read from the drawable's shadow, rather than pixels.
	 */
	static int shown(descCaganer desc) {
		return shadowOf(((ImageView) desc.findViewById(R.id.img_idioma)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void arrowsStepThroughTheEightLanguagesAndWrapAtBothEnds() {
		descCaganer desc = setup(descCaganer.class);
		int[] order = { R.drawable.caganer_es, R.drawable.caganer_en, R.drawable.caganer_fr,
				R.drawable.caganer_de, R.drawable.caganer_it, R.drawable.caganer_ru,
				R.drawable.caganer_zh, R.drawable.caganer_ca };
		// caganer_ca is last in the order, so the first right tap must wrap to caganer_es.
		assertEquals(R.drawable.caganer_ca, shown(desc));
		for (int picture : order) {
			desc.findViewById(R.id.img_right).performClick();
			assertEquals(picture, shown(desc));
		}
		desc.findViewById(R.id.img_left).performClick();
		assertEquals(R.drawable.caganer_zh, shown(desc));
		desc.findViewById(R.id.img_left).performClick();
		assertEquals(R.drawable.caganer_ru, shown(desc));
	}

	@Test
	public void closesWithTheSound() {
		closesWithSound(setup(descCaganer.class), R.id.btn_close, true);
	}
}
