/*
 * Shows the user's conversations as a paged list fetched from Service, starting over from page one
 * on each resume or swipe-to-refresh and fetching the next page when the list asks for more.
 * onCreateView sets up the list, adapter, date formatting and listeners. internalLoad records the
 * page being fetched and starts the request, and the callback fills the adapter and stores the
 * following page. mPage is the shared cursor: null means no page is left or a fresh list is
 * starting, which both gates loadMore and tells reset and showLoading to treat the list as new.
 */
package com.norvira.security.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.PaginatedData;
import com.norvira.security.api.response.ConversationsResponse;
import com.norvira.security.chat.model.Dialog;
import com.norvira.security.fragment.base.SecurityFragment;
import com.norvira.security.ui.EndlessDialogsList;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationsFragment extends SecurityFragment implements SwipeRefreshLayout.OnRefreshListener, DialogsListAdapter.OnDialogClickListener<Dialog> {

    @Inject
    public Service mService;

    private ProgressBar mProgressBar;
    private EndlessDialogsList mDialogsList;
    private DialogsListAdapter<Dialog> mDialogsListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page to request next, or null once the last page has loaded or a refresh begins;
     * internalLoad sets it to the requested page and a successful response moves it on or nulls
     * it.
     */
    private Long mPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onResume starts the first request, so mService is set
        // by the time load runs.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conversations, container, false);
        mDialogsList = (EndlessDialogsList) view.findViewById(R.id.dialogs);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        // setup views
        setEmptyView(view.findViewById(android.R.id.empty));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mDialogsListAdapter = new DialogsListAdapter<>(new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload) {
                // Each avatar URL goes to the app's shared Picasso instance; the payload argument
                // is not used.
                SecurityApplication.get().getPicasso().load(url).into(imageView);
            }
        });
        mDialogsListAdapter.setDatesFormatter(new com.stfalcon.chatkit.utils.DateFormatter.Formatter() {
            public String format(Date date) {
                // Today's dates show only the time, yesterday's the localized word, and anything
                // older the day-month-year template.
                if (DateFormatter.isToday(date)) { // 10:43 AM
                    return DateFormatter.format(date, "h:mm aa");
                } else if (DateFormatter.isYesterday(date)) { // Yesterday
                    return getString(R.string.yesterday);
                } else {
                    return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
                }
            }
        });
        mDialogsList.setAdapter(mDialogsListAdapter);
        mDialogsList.setup(new EndlessDialogsList.LoadMoreListener() {
            @Override
            public void loadMore() {
                // A null mPage means the last page has already loaded, so reaching the end of the
                // list then requests nothing.
                if(mPage != null) {
                    internalLoad(mPage);
                }
            }
        });
        mDialogsListAdapter.setOnDialogClickListener(ConversationsFragment.this);

        // return view
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, discarding pages already appended.
        onRefresh();
    }

    private void setPage(Long page) {
        mPage = page;
    }

    private void reset() {
        // Clears only when mPage is null, as during a refresh; with a page set the existing items
        // stay so the next page is appended.
        if(mPage == null) {
            mDialogsList.reset();
            mDialogsListAdapter.clear();
        }
    }

    @Override
    public void onRefresh() {
        // mPage must be null before reset or the old items would be kept; internalLoad then sets
        // it to 1.
        mPage = null;
        reset();
        internalLoad(1L);
    }

    private void load(long page) {
        mService.conversations(page).enqueue(new Callback<ConversationsResponse>() {
            @Override
            public void onResponse(Call<ConversationsResponse> call, Response<ConversationsResponse> response) {
                // request succeeded, now check if response was ok
                if (!response.isSuccessful()) {
                    // HTTP errors and API errors both go through onFailure, so loading state and
                    // the error message are handled in one place; mPage keeps the requested page,
                    // so the next loadMore asks for it again.
                    onFailure(call, new Exception(response.raw().toString()));
                    return;
                }
                ConversationsResponse body = response.body();
                if (!body.isOk()) {
                    onFailure(call, new Exception(body.getMessage()));
                    return;
                }

                // internalLoad has already set mPage to the requested page, so this reset normally
                // keeps the current items and the new page is appended.
                reset();
                showLoading(false);

                // see if there are more pages.
                PaginatedData<Conversation> paginatedData = body.getConversations();
                // Example: page 2 with a next URL sets mPage to 3; a response with no next URL
                // sets null and further loadMore calls do nothing.
                if(paginatedData.getNextPageUrl() == null) {
                    setPage(null); // no more pages! set page to null.
                } else {
                    setPage(page + 1);
                }

                // for each conversation, add it to the adapter!
                List<Conversation> conversations = paginatedData.getData();
                // A null data list adds nothing but still reaches the empty-view check.
                if(conversations != null) {
                    for (Conversation conversation : conversations) {
                        mDialogsListAdapter.addItem(new Dialog(conversation));
                    }
                }

                // show empty view if required
                showEmptyViewIfRequired();

            }

            @Override
            public void onFailure(Call<ConversationsResponse> call, Throwable t) {
                showLoading(false);
                // For HTTP errors the message is the raw response text; for API errors it is the
                // body's message.
                mActivity.showErrorMessage(t.getMessage());
            }
        });
    }

    private void internalLoad(Long page) {
        hideEmptyView();
        showLoading(true);
        mPage = page;
        load(page);
    }

    /**
     * The progress bar needs all three of these at once: loading, no page set, and an empty list.
     * internalLoad sets the page after this, so a first load or a refresh shows it.
     */
    private void showLoading(boolean loading) {

        // only show progress bar while loading with no page set and an empty list
        mProgressBar.setVisibility(loading && mPage == null && mDialogsListAdapter.isEmpty() ? View.VISIBLE : View.GONE);

        // set loading for dialogs list
        mDialogsList.setLoading(loading);

        // stop the swipe refresh indicator
        if(!loading) {
            // The indicator is only turned off here, once a request finishes or fails; turning it
            // on is left to the swipe gesture itself.
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    private void showEmptyViewIfRequired() {
        // Runs after each successful page, so an empty first page shows the empty view;
        // internalLoad hides it again before every request.
        if(mDialogsListAdapter.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onDialogClick(Dialog dialog) {
        // Builds the intent from the host activity and the tapped Dialog.
        startActivity(ConversationActivity.getIntentForDialog(mActivity, dialog));
    }
}
