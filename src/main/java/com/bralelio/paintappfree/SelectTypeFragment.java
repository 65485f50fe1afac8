/*
 * Presents a category picker of eight cards, each tied to a category string; tapping a card opens
 * SelectImageFragment for that category in place of this fragment. onCreateView inflates the
 * layout and calls initVies to look up the cards. It then gives each card a listener that calls
 * moveNext with the card's string. Each string must equal a name that
 * SelectImageFragment.setImages compares against, or the next screen shows an empty grid.
 */
package com.bralelio.paintappfree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SelectTypeFragment extends Fragment {
    private static final String TYPEFRAGMENT = "typeFragment";
    private CardView toolsCard,animalsCard,fishCard,buildingCard,eduactionCard,flowersCard,plantsCard,cartoonCard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type,container,false);
         // Must run before the listeners below are attached, since it assigns the card fields they
         // are set on.
         initVies(view);

        toolsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These strings are matched exactly in setImages; "cartoon" and "building" are
                // singular there as well, so they must stay spelled this way.
                moveNext("tools");

            }
        });
        animalsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("animals");

            }
        });
        fishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("fish");

            }
        });
        buildingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("building");

            }
        });
        eduactionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("education");

            }
        });
        flowersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("flowers");

            }
        });
        plantsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("plants");

            }
        });
        cartoonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext("cartoon");

            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each card field is looked up by its ID in the inflated view; an ID missing from the layout
     * leaves that field null.
     */
    public void initVies(View view){
        toolsCard = view.findViewById(R.id.card_tools_id);
        animalsCard = view.findViewById(R.id.card_animals_id);
        fishCard = view.findViewById(R.id.card_fish_id);
        buildingCard = view.findViewById(R.id.card_building_id);
        eduactionCard = view.findViewById(R.id.card_education_id);
        flowersCard = view.findViewById(R.id.card_flowers_id);
        plantsCard = view.findViewById(R.id.card_plants_id);
        cartoonCard = view.findViewById(R.id.card_cartoon_id);
    }

    /**
     * Builds a new SelectImageFragment whose arguments carry the category under "hint", the key
     * that fragment reads back. replace swaps it into R.id.fragment_container.
     * addToBackStack(null) lets Back bring this picker back. getActivity() must be non-null, so
     * this may only be called while the fragment is attached.
     */
    public void moveNext(String str){
        Fragment fragment = new SelectImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint",str);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
