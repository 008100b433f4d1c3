/*
 * Presents eight category cards, each of which starts its own wishes activity when tapped.
 * onCreateView inflates the layout, sets the host activity's title and finds the cards by id. It
 * then gives each card a click listener that builds an explicit intent from the fragment's context
 * to one activity class. Nothing else is shared between the listeners.
 */
package com.melmemex.age_calculator.BottomNav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.BirthdayWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.Childrens_TeachersDayWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.FathersDay_MothersDayWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.GoodMorning_GoodNightWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.Love_RomanceWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.SpecialDaysWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.Thankyou_OtherWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.WeddingDay_AnniversaryWishes;
import com.melmemex.age_calculator.R;
import com.melmemex.age_calculator.Wishes.DataPOJO;
import com.melmemex.age_calculator.Wishes.ProductAdapter;

import java.util.ArrayList;

public class Wishes extends Fragment {
    private RecyclerView recyclerView;
    private Context mContext;

    /**
     * One card per wishes category. Each is assigned in onCreateView and paired with exactly one
     * activity below.
     */
    private CardView birthdayWishesCard,weddingAnniversaryCard, loveRomanceCard, specialDaysCard,fathersMothersDayCard,childrensTeachersDayCard,goodMorningNightCard,thankYouOtherCard;

    private LinearLayoutManager linearLayoutManager;

    private ProductAdapter mproductAdapter;

    private ArrayList<DataPOJO> mProductList = new ArrayList<>();

    private DataPOJO note;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        View view = inflater.inflate(R.layout.activity_wishes, container, false);
        // The title is set on the host activity every time this view is created.
        getActivity().setTitle("Wishes");
        // Stored so the click listeners below can use it as the source of their intents.
        mContext = container.getContext();
        setHasOptionsMenu(true);

        // Ids a1 to a8 map in that order to the cards named below. Each must be a CardView in
        // activity_wishes, or the assignment throws.
        birthdayWishesCard = view.findViewById(R.id.a1);
        weddingAnniversaryCard = view.findViewById(R.id.a2);
        loveRomanceCard = view.findViewById(R.id.a3);
        specialDaysCard = view.findViewById(R.id.a4);
        fathersMothersDayCard = view.findViewById(R.id.a5);
        childrensTeachersDayCard = view.findViewById(R.id.a6);
        goodMorningNightCard = view.findViewById(R.id.a7);
        thankYouOtherCard = view.findViewById(R.id.a8);


        // Every listener follows the same pattern: an explicit intent naming one activity class,
        // started from the fragment. This requires the fragment to still be attached when the tap
        // arrives.
        birthdayWishesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BirthdayWishes.class);
                startActivity(intent);
            }
        });

        weddingAnniversaryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WeddingDay_AnniversaryWishes.class);
                startActivity(intent);
            }
        });


        // The pairing of id to screen lives only in these listener assignments, so swapping which
        // card carries which id in the layout changes the screen that card opens.
        loveRomanceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Love_RomanceWishes.class);
                startActivity(intent);
            }
        });


        specialDaysCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SpecialDaysWishes.class);
                startActivity(intent);
            }
        });

        fathersMothersDayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FathersDay_MothersDayWishes.class);
                startActivity(intent);
            }
        });


        childrensTeachersDayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Childrens_TeachersDayWishes.class);
                startActivity(intent);
            }
        });

        goodMorningNightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodMorning_GoodNightWishes.class);
                startActivity(intent);
            }
        });

        // The last card, a8, completes the set. Adding a category needs a new CardView id, field,
        // lookup and listener, kept in step with one another.
        thankYouOtherCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Thankyou_OtherWishes.class);
                startActivity(intent);
            }
        });

        // Returned to the fragment framework, which attaches it. The cards hold their listeners
        // for as long as this view lives.
        return view;

    }

}
