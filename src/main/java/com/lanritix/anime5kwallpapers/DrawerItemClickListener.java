package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Opens the screen of a drawer item by its identifier: 1 bookmarks, 4 info, 6 settings.
 */
class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem.getIdentifier() == 1) {
            activity.startActivity(new Intent(activity, FavoriteActivity.class));
        } else if (drawerItem.getIdentifier() == 4) {
            activity.startActivity(new Intent(activity, InfoActivity.class));
        } else if (drawerItem.getIdentifier() == 6) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
        // false lets the drawer close after the click
        return false;
    }
}
