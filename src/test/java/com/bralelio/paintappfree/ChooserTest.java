/*
 * Drives the picture chooser in Robolectric. Each category card on MainActivity opens a two-column
 * grid of its pictures, and back returns to the cards. Picking a picture starts PlayActivity with
 * that picture's drawable id in the "image" extra and finishes the chooser. The helpers share the
 * one activity built in start(), and every click is followed by idling the main looper, so queued
 * work such as fragment changes has run before the test looks up views.
 */
package com.bralelio.paintappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a category card and returns the grid that has replaced the cards; without the idle
     * the lookup would run before the replacement.
     */
    private RecyclerView open(int card) {
        activity.findViewById(card).performClick();
        idle();
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * The item at position must already be bound, or findViewHolderForAdapterPosition returns
     * null; the intent returned is whatever activity the click started.
     */
    private Intent pick(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachCardShowsItsOwnPicturesAndBackReturnsToTheCards() {
        // Each row holds the card id, the expected picture count and the drawable that the first
        // picture carries; plants and cartoons have fewer pictures than the rest.
        int[][] cards = {
                {R.id.card_tools_id, 10, R.drawable.tools1},
                {R.id.card_animals_id, 10, R.drawable.animal1},
                {R.id.card_fish_id, 10, R.drawable.fish1},
                {R.id.card_building_id, 10, R.drawable.building1},
                {R.id.card_education_id, 10, R.drawable.education1},
                {R.id.card_flowers_id, 10, R.drawable.flowers1},
                {R.id.card_plants_id, 9, R.drawable.plants1},
                {R.id.card_cartoon_id, 8, R.drawable.cartoons1},
        };
        for (int[] card : cards) {
            RecyclerView grid = open(card[0]);
            // The tools card being gone shows that the card screen was replaced, not just covered.
            assertNull(activity.findViewById(R.id.card_tools_id));
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(card[1], grid.getAdapter().getItemCount());
            assertEquals(card[2], pick(grid, 0).getIntExtra("image", 0));

            // Back has to bring the cards back, or the next loop pass has no card to click.
            activity.onBackPressed();
            idle();
            assertNotNull(activity.findViewById(R.id.card_tools_id));
        }
    }

    @Test
    public void aPictureOpensTheCanvasWithIt() {
        Intent intent = pick(open(R.id.card_animals_id), 2);
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.animal3, intent.getIntExtra("image", 0));
        assertTrue(activity.isFinishing());

        // The canvas is built from the very intent the chooser sent, so the picked picture is what
        // it draws; the centre colour is compared as a raw ARGB int.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle();
        View canvas = play.findViewById(R.id.drawing_view);
        assertEquals(0xFF8D6E63, PlayActivityTest.pixel(canvas, canvas.getWidth() / 2, canvas.getHeight() / 2));
    }
}
