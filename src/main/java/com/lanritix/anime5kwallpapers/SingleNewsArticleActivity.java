/*
 * Reads the post ids, start position and section title from the launching intent, then fills a
 * pager whose adapter builds a fresh ArticleFragment for each id and passes the id in its
 * arguments. The toolbar carries the section title, and its up arrow finishes the screen.
 */
package com.lanritix.anime5kwallpapers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * News article screen: pages through the given post ids, one ArticleFragment each, under the
 * section title.
 */
public class SingleNewsArticleActivity extends AppCompatActivity {
    public static final String EXTRA_POST_IDS = "post_ids";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SECTION_TITLE = "section_title";

    int[] postIds;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_news_article);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_SECTION_TITLE));

        // The intent must carry EXTRA_POST_IDS, and postIds must be set before the adapter is
        // attached, because getCount reads its length.
        postIds = getIntent().getIntArrayExtra(EXTRA_POST_IDS);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager()));
        // The position defaults to 0 when the extra is absent, and it is applied after setAdapter
        // so the pager already knows how many pages there are.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * A state pager adapter may destroy off-screen pages and rebuild them later through getItem,
     * so each page has to be reproducible from its position alone.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {
        ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ArticleFragment();
            Bundle bundle = new Bundle();
            // The id travels in the arguments rather than in a field, so a fragment the framework
            // recreates still knows its article.
            bundle.putInt("article_id", postIds[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return postIds.length;
        }
    }
}
