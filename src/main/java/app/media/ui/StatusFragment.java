/*
 * Shows saved statuses in two tabs, images and videos. On Android Q and newer, the app needs a
 * persisted tree-URI grant. Without one, the access layout is shown, its taps go to
 * ShowPermissionDialogListener, and folderLauncher receives the folder the user picks. With a
 * grant, LoadStatusTask lists the folder in the background and fills pagerAdapter with two
 * fragments that share mediaList. Older versions skip the grant and build fixed image and video
 * tabs at once.
 */
package app.media.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.status.util.DismissDialogListener;
import app.status.util.StatusSaver;

import com.google.android.material.tabs.TabLayout;
import com.whats.studio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

public class StatusFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Context context;
    public LinearLayout mainLayout;
    public RelativeLayout accessLayout, loadingView;
    public ActivityResultLauncher<Intent> folderLauncher;
    public StatusFragment.StatusPagerAdapter pagerAdapter;
    /**
     * Content URIs of the non-directory entries, in sorted order, shared by both tab fragments;
     * LoadStatusTask appends to it and nothing clears it.
     */
    public ArrayList<Uri> mediaList;

    /**
     * Lists the granted tree on a background thread, then builds the tabs on the UI thread;
     * onPostExecute appends two pages to pagerAdapter on every run.
     */
    public class LoadStatusTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the spinner appears before the
            // listing starts.
            StatusFragment.this.accessLayout.setVisibility(View.GONE);
            StatusFragment.this.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strArr) {
            Context context = StatusFragment.this.context;
            // Only the first persisted grant is listed; both places that start this task do so
            // after a grant exists, so get(0) has an entry.
            List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
            DocumentFile[] children = DocumentFile.fromTreeUri(context, persistedUriPermissions.get(0).getUri()).listFiles();
            // Name, URI, type and modification time are read once into snapshots, so the sort
            // compares stored values instead of querying the provider for each comparison.
            DocumentSnapshot[] document_files = new DocumentSnapshot[children.length];

            for (int i = 0; i < children.length; i++)
                document_files[i] = new DocumentSnapshot(children[i], children[i].getName(), children[i].getUri(),
                        children[i].isDirectory(), children[i].lastModified());
            // DescendingRankComparator sets the order here, and mediaList keeps that order.
            Arrays.sort(document_files, new DescendingRankComparator(this));

            for (DocumentSnapshot mDocFile : document_files) {

                // Skips folders and the .nomedia marker; image and video URIs go into the same
                // list.
                if (!mDocFile.isDirectory() && !mDocFile.getName().equals(".nomedia")) {
                    mediaList.add(mDocFile.getUri());
                }
            }

            // The result is unused; onPostExecute reads mediaList instead.
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Only the spinner is hidden; the access and main layouts keep their current
            // visibility.
            StatusFragment.this.loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(String s) {
            StatusPagerAdapter adapter = StatusFragment.this.pagerAdapter;
            // Both tab fragments receive the same mediaList object.
            ImageStatusFragment imageFragment = new ImageStatusFragment(StatusFragment.this.mediaList);
            String imagesTitle = StatusFragment.this.context.getResources().getString(R.string.images);
            adapter.fragments.add(imageFragment);
            adapter.titles.add(imagesTitle);
            VideoStatusFragment videoFragment = new VideoStatusFragment(StatusFragment.this.mediaList);
            String videosTitle = StatusFragment.this.context.getResources().getString(R.string.videos);
            adapter.fragments.add(videoFragment);
            adapter.titles.add(videosTitle);
            // The pages are added before the adapter is set, so the ViewPager reads the filled
            // lists.
            StatusFragment.this.viewPager.setAdapter(StatusFragment.this.pagerAdapter);
            // Keeps one page on each side of the current page alive, so with two tabs both stay
            // created.
            StatusFragment.this.viewPager.setOffscreenPageLimit(1);
            StatusFragment.this.tabLayout.setupWithViewPager(StatusFragment.this.viewPager);
            StatusFragment.this.accessLayout.setVisibility(View.GONE);
            StatusFragment.this.loadingView.setVisibility(View.GONE);
            StatusFragment.this.mainLayout.setVisibility(View.VISIBLE);
            // setupWithViewPager creates the tabs from the adapter's titles, so the custom views
            // can be applied only after that call.
            for (int i = 0; i < StatusFragment.this.tabLayout.getTabCount(); i++) {
                // Inflated with no parent, so the layout params on custom_tab's root are not
                // applied; the cast requires that root to be a TextView.
                TextView tabView = (TextView) LayoutInflater.from(StatusFragment.this.context).inflate(R.layout.custom_tab, null);
                TabLayout.Tab tab = StatusFragment.this.tabLayout.getTabAt(i);
                tab.setCustomView(tabView);
            }
        }

        @Override
        public void onProgressUpdate(String... strArr) {
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that callers fill in step; getItem(i) and
     * getPageTitle(i) need both lists to hold at least i+1 entries, while getCount follows
     * fragments only.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        /**
         * i is the FragmentPagerAdapter behavior flag passed to the superclass.
         */
        public StatusPagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        this.context = getActivity();
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) view.findViewById(R.id.status_viewPager);
        this.mainLayout = view.findViewById(R.id.mainLayout);
        this.accessLayout = view.findViewById(R.id.accessLayout);
        this.loadingView = view.findViewById(R.id.loading_view);
        StatusSaver.ensureDirectories(this.context);
        // Created with each view, before any LoadStatusTask can append to it.
        this.mediaList = new ArrayList<>();
        // Builds the adapter with this fragment's own manager, so the pages live and are restored
        // with it; on newer versions pages are added only after loading finishes.
        this.pagerAdapter = new StatusPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any persisted grant passes this check, not only one for a ".Statuses" folder.
            if (this.context.getContentResolver().getPersistedUriPermissions().size() > 0) {
                new LoadStatusTask().execute();
                this.accessLayout.setVisibility(View.GONE);
            } else {
                this.accessLayout.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.GONE);
            }
        } else {
            this.mainLayout.setVisibility(View.VISIBLE);
            this.accessLayout.setVisibility(View.GONE);
            // This branch builds its own local adapter, so pagerAdapter stays empty on these
            // versions; only this branch adds StatusPageChangeListener.
            StatusPagerAdapter legacyAdapter = new StatusPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            StatusImageFragment imageFragment = new StatusImageFragment();
            String imagesTitle = getResources().getString(R.string.images);
            legacyAdapter.fragments.add(imageFragment);
            legacyAdapter.titles.add(imagesTitle);
            LegacyVideoFragment videoFragment = new LegacyVideoFragment();
            String videosTitle = getResources().getString(R.string.videos);
            legacyAdapter.fragments.add(videoFragment);
            legacyAdapter.titles.add(videosTitle);
            this.viewPager.setAdapter(legacyAdapter);
            this.viewPager.setOffscreenPageLimit(1);
            this.viewPager.addOnPageChangeListener(new StatusPageChangeListener(this));
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                TextView tabView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.custom_tab, null);
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                tab.setCustomView(tabView);
            }
        }
        // Set on both branches, but below Q the layout is GONE and receives no taps.
        this.accessLayout.setOnClickListener(new ShowPermissionDialogListener(this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Cancelled picks are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri data = result.getData().getData();
                    // Only a tree whose URI contains ".Statuses" is accepted and persisted with
                    // read and write access; any other folder shows an error dialog.
                    if (data.toString().contains(".Statuses")) {
                        StatusFragment.this.context.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Below Q the grant is taken, but the tabs are not rebuilt.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            new LoadStatusTask().execute();
                            return;
                        }
                        return;
                    }
                    String title = StatusFragment.this.context.getResources().getString(R.string.wrong_folder);
                    new AlertDialog.Builder(StatusFragment.this.context).setTitle(title).setMessage(StatusFragment.this.context.getResources().getString(R.string.selected_wrong_folder)).setPositiveButton("Ok", DismissDialogListener.INSTANCE).create().show();
                }
            }
        };
        this.folderLauncher = registerForActivityResult(contract, callback);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the context before onCreateView runs; onCreateView sets it again.
        this.context = getActivity();
    }


}
