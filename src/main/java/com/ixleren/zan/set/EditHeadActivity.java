/*
 * Picks the user's avatar from the list in BaseApplication.avatarResIds. The user stores the
 * avatar as a string holding its list index. initContent shows the current avatar and remembers
 * its index, onCreate fills the grid with a HeadImageAdapter, and the title-bar button writes
 * selectedIndex back and updates the user with an EditHeadUpdateListener.
 */
package com.ixleren.zan.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.out.manager.ImageManager;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;

import java.util.ArrayList;

public class EditHeadActivity extends BaseActivity {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.gv)
    GridView gv;

    ArrayList<Integer> avatars;
    /**
     * selectedIndex starts at 0 and keeps that value when the stored avatar cannot be read.
     */
    int selectedIndex, itemWidth;
    ImageManager imageManager;

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        showLoadingDialog();
        // The index is saved as text, so index 3 becomes "3"; initContent parses it back with
        // Integer.parseInt.
        BaseApplication.currentUser.setHeadPicUrl(""+selectedIndex);
        BaseApplication.currentUser.update(EditHeadActivity.this, new EditHeadUpdateListener(EditHeadActivity.this) );
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_head);
        withTopBar = true;
        ButterKnife.bind(this);

        // Takes 35% of the display width, truncated, so a width of 1080 pixels gives 378.
        itemWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.35);
        avatars = BaseApplication.avatarResIds;

        imageManager = new ImageManager(this);

        if(BaseApplication.currentUser.getHeadPicUrl() != null){
            try{
                // A value that is not a number, or an index past the end of the list, throws and
                // is ignored, which leaves the image and selectedIndex unchanged.
                int position = Integer.parseInt(BaseApplication.currentUser.getHeadPicUrl());
                imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(position), imageView);
                selectedIndex = position;
            }catch (Exception e){
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("头像");
        LayoutInflater inflater = LayoutInflater.from(this);
        gv.setAdapter(new HeadImageAdapter(this, inflater));
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
