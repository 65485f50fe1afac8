/*
 * Shows a two-column grid of drawable images picked by a category string passed in the fragment's
 * arguments. onCreateView inflates the layout, sets up the RecyclerView with a grid and dividers,
 * reads the "hint" argument and passes it to setImages. setImages builds the list of drawable
 * resource IDs for that category and attaches a new imageAdopter to the grid. The recyclerView
 * field must be assigned before setImages runs, because setImages sets the adapter on it.
 */
package com.bralelio.paintappfree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectImageFragment extends Fragment {
    /**
     * Assigned in onCreateView from the inflated layout; setImages reads it, so setImages can only
     * run once the view has been created.
     */
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_image,container,false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // A span count of 2 lays the items out in two columns; the two DividerItemDecorations, one
        // per orientation, draw separators along both axes of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        Bundle bundle = getArguments();
        // "hint" is the key that SelectTypeFragment.moveNext writes; when no value is stored under
        // it, the "tools" default selects the tools images.
        String hint = bundle.getString("hint","tools");

        // The view is fully set up here, so setImages can attach its adapter before the view is
        // returned.
        setImages(hint);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Compares the tag against each category name with exact, case-sensitive equals, so "Plants"
     * would match nothing. A tag that matches no branch leaves the list empty and the grid shows
     * no items. Lists hold resource IDs, not bitmaps; the adapter loads each image only when its
     * cell is bound. Branch sizes differ: "plants" gives 9 IDs, "cartoon" gives 8, and the others
     * give 10. For example, "cartoon" fills four rows of two cells.
     */
    public void setImages(String tag){
        ArrayList<Integer> imagesList = new ArrayList<>();

        if (tag.equals("plants")){
            imagesList.add(R.drawable.plants1);
            imagesList.add(R.drawable.plants2);
            imagesList.add(R.drawable.plants3);
            imagesList.add(R.drawable.plants4);
            imagesList.add(R.drawable.plants5);
            imagesList.add(R.drawable.plants6);
            imagesList.add(R.drawable.plants7);
            imagesList.add(R.drawable.plants8);
            imagesList.add(R.drawable.plants9);
        }
        else if (tag.equals("animals"))
        {
            imagesList.add(R.drawable.animal1);
            imagesList.add(R.drawable.animal2);
            imagesList.add(R.drawable.animal3);
            imagesList.add(R.drawable.animal4);
            imagesList.add(R.drawable.animal5);
            imagesList.add(R.drawable.animal6);
            imagesList.add(R.drawable.animal7);
            imagesList.add(R.drawable.animal8);
            imagesList.add(R.drawable.animal9);
            imagesList.add(R.drawable.animal10);
        } else if (tag.equals("cartoon"))

        {
            imagesList.add(R.drawable.cartoons1);
            imagesList.add(R.drawable.cartoons2);
            imagesList.add(R.drawable.cartoons3);
            imagesList.add(R.drawable.cartoons4);
            imagesList.add(R.drawable.cartoons5);
            imagesList.add(R.drawable.cartoons6);
            imagesList.add(R.drawable.cartoons7);
            imagesList.add(R.drawable.cartoons8);

        }else if (tag.equals("building"))
        {
            imagesList.add(R.drawable.building1);
            imagesList.add(R.drawable.building2);
            imagesList.add(R.drawable.building3);
            imagesList.add(R.drawable.building4);
            imagesList.add(R.drawable.building5);
            imagesList.add(R.drawable.building6);
            imagesList.add(R.drawable.building7);
            imagesList.add(R.drawable.building8);
            imagesList.add(R.drawable.building9);
            imagesList.add(R.drawable.building10);
        }else if (tag.equals("flowers"))
        {
            imagesList.add(R.drawable.flowers1);
            imagesList.add(R.drawable.flowers2);
            imagesList.add(R.drawable.flowers3);
            imagesList.add(R.drawable.flowers4);
            imagesList.add(R.drawable.flowers5);
            imagesList.add(R.drawable.flowers6);
            imagesList.add(R.drawable.flowers7);
            imagesList.add(R.drawable.flowers8);
            imagesList.add(R.drawable.flowers9);
            imagesList.add(R.drawable.flowers10);
        }else if (tag.equals("education"))
        {
            imagesList.add(R.drawable.education1);
            imagesList.add(R.drawable.education2);
            imagesList.add(R.drawable.education3);
            imagesList.add(R.drawable.education4);
            imagesList.add(R.drawable.education5);
            imagesList.add(R.drawable.education6);
            imagesList.add(R.drawable.education7);
            imagesList.add(R.drawable.education8);
            imagesList.add(R.drawable.education9);
            imagesList.add(R.drawable.education10);
        }else if (tag.equals("fish"))
        {
            imagesList.add(R.drawable.fish1);
            imagesList.add(R.drawable.fish2);
            imagesList.add(R.drawable.fish3);
            imagesList.add(R.drawable.fish4);
            imagesList.add(R.drawable.fish5);
            imagesList.add(R.drawable.fish6);
            imagesList.add(R.drawable.fish7);
            imagesList.add(R.drawable.fish8);
            imagesList.add(R.drawable.fish9);
            imagesList.add(R.drawable.fish10);
        }
        else if (tag.equals("tools"))
        {
            imagesList.add(R.drawable.tools1);
            imagesList.add(R.drawable.tools2);
            imagesList.add(R.drawable.tools3);
            imagesList.add(R.drawable.tools4);
            imagesList.add(R.drawable.tools5);
            imagesList.add(R.drawable.tools6);
            imagesList.add(R.drawable.tools7);
            imagesList.add(R.drawable.tools8);
            imagesList.add(R.drawable.tools9);
            imagesList.add(R.drawable.tools10);
        }


        // Each call creates a fresh adapter that replaces the previous one, so calling setImages
        // again with another tag swaps the whole grid. The host activity is passed as the
        // adapter's context, and the adapter uses it to start PlayActivity and finish that
        // activity when an item is tapped.
        imageAdopter  adopter = new imageAdopter(imagesList,getActivity());
        recyclerView.setAdapter(adopter);

    }
}
