/*
 * Shows a pull-to-refresh list that loads pages one at a time and adds a new page when the user
 * scrolls to the end. onCreateView builds the list with the subclass's adapter and calls onRefresh
 * at once to load page 1. Every load goes through internalLoadPage, which records the page, hides
 * the empty view, shows loading and hands the page to the subclass's loadPage. setPaginatedData,
 * addObjectToAdapter, reset and showLoading(false) take the result back in, while isResponseOk and
 * onFailure handle errors and offer a retry. mCurrentPage and mLastPage are shared by the scroll
 * listener, the loading indicators and the retry paths.
 */
package com.norvira.apps.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.base.LoadingBaseAdapter;
import com.norvira.apps.sdk.api.response.base.BaseResponse;
import com.norvira.apps.sdk.api.response.model.PaginatedData;
import com.norvira.apps.sdk.ui.EndlessRecyclerView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PaginatedDataFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	private EndlessRecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ProgressBar mProgressBar;

	private LoadingBaseAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;

	/**
	 * Page numbers start at 1; both stay 0 until the first setPaginatedData, and mCurrentPage
	 * holds the page being requested while a load runs.
	 */
	private long mCurrentPage, mLastPage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.apps_sdk_fragment_paginated_data, container, false);
		setEmptyView(view.findViewById(android.R.id.empty));

		mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		mRecyclerView = (EndlessRecyclerView) view.findViewById(R.id.recyclerview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		
		mAdapter = getAdapter();
		mLayoutManager = new LinearLayoutManager(mActivity);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setup(mLayoutManager, new EndlessRecyclerView.LoadMoreListener() {
			@Override
			public void loadMore() {
				// Requests the next page only while pages remain: with current 2 and last 3 it
				// loads page 3, and at page 3 it stops; before any setPaginatedData mLastPage is
				// 0, so scrolling loads nothing.
				if(mCurrentPage < mLastPage) {
					internalLoadPage(mCurrentPage + 1);
				}
			}
		});
		
		onRefresh();

		return view;
		
	}

	/**
	 * Package-private, so only subclasses in this package can implement it; the adapter it returns
	 * is used by every later add, remove and loading call.
	 */
	abstract LoadingBaseAdapter getAdapter();

	public void notifyDataSetChanged(){
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		internalLoadPage(1);
	}

	public void showLoading(boolean loading){

		mRecyclerView.setLoading(loading);
		// The full-screen progress bar appears only on a first load, meaning page 1 with an empty
		// adapter; a refresh over existing items shows just the swipe indicator.
		mProgressBar.setVisibility(loading && mCurrentPage == 1 && mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		
		if(!loading){
			mSwipeRefreshLayout.setRefreshing(false);
		}

		// Later pages get a LoadingItem row at the end of the list while loading, removed again
		// when loading ends; page 1 never gets one.
		if(mCurrentPage > 1){
			if(loading) {
				mAdapter.add(new LoadingBaseAdapter.LoadingItem());
			}else{
				mAdapter.removeLastLoadingItem();
			}
		}
		
	}

	public void reset(){
		// Clears the list only when page 1 is loading, so called before adding results it replaces
		// items on a refresh but leaves them in place for page 2 onward, whose items are appended.
		if(mCurrentPage == 1) {
			mRecyclerView.reset();
			mAdapter.clear();
		}
	}
	
	private void internalLoadPage(long page){
		// Set before showLoading so the indicator and reset see the requested page;
		// setPaginatedData later overwrites it with the server's value.
		mCurrentPage = page;
		hideEmptyView();
		showLoading(true);
		loadPage(page);
	}

	public abstract void loadPage(long page);

	// update the current and last page from the given pagination data
	public void setPaginatedData(PaginatedData data) {
		// Null data leaves both values as they were, so the previous last page still limits
		// scrolling.
		if(data != null) {
			mCurrentPage = data.getCurrentPage();
			mLastPage = data.getLastPage();
		}
	}

	// add an object to the adapter list
	public void addObjectToAdapter(Object object){
		mAdapter.add(object);
	}

	public void removeObjectFromAdapter(Object object){
		mAdapter.remove(object);
		// Removing the last item shows the empty view.
		showEmptyViewIfRequired();
	}

	// show empty view if adapter is empty
	public void showEmptyViewIfRequired(){
		if(mAdapter.isEmpty()) {
			showEmptyView();
		}
	}
	
	/**
	 * Returns true only for a successful HTTP status whose body isOk; otherwise it passes an
	 * exception to the callback's onFailure itself, so the caller only has to stop. baseResponse
	 * is read only after the status check, so it must be non-null when the response succeeds.
	 */
	public boolean isResponseOk(Call call, Response response, BaseResponse baseResponse, Callback callback){
		
		if(!response.isSuccessful()){
			
			// create exception with raw http response
			Exception exception = new Exception(response.raw().toString());
			
			// call failure callback
			callback.onFailure(call, exception);
			
			// return false - not ok
			return false;
			
		}
		
		if(!baseResponse.isOk()){

			// create exception with error message
			Exception exception = new Exception(baseResponse.getMessage());

			// call failure callback
			callback.onFailure(call, exception);

			// return false - not ok
			return false;
			
		}
		
		// return true - yes ok!
		return true;
		
	}
	
	/**
	 * Ends loading and then offers a retry, either inside the empty TextView when the list is
	 * empty or in a dialog otherwise.
	 */
	public void onFailure(final Call call, Throwable t, final Callback callback){
		
		showLoading(false);

		// the page is not loaded: the next load asks for it again, as does a retry below
		mCurrentPage--;
		
		String message;
		// Network errors get a general connection message; any other error shows its own text,
		// such as the raw response or the server message built in isResponseOk.
		if(t instanceof IOException){
			message = mActivity.getString(R.string.apps_sdk_info_server_connection_failed);
		}else{
			message = t.getMessage();
		}

		// show retry button if list/grid is empty
		if(mAdapter.isEmpty() && mEmptyView != null && mEmptyView instanceof TextView){
			
			final TextView textView = (TextView) mEmptyView;
			textView.setText(mActivity.getString(R.string.apps_sdk_info_something_went_wrong_retry, message));
			textView.setVisibility(View.VISIBLE);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Undoes the decrement made on failure, so showLoading treats the retry as the
					// same page; the listener and text are reset so the view goes back to its
					// no-results state and one tap retries only once.
					mCurrentPage++;
					showLoading(true);
					textView.setOnClickListener(null);
					textView.setVisibility(View.GONE);
					textView.setText(R.string.apps_sdk_info_no_results);
					// A Retrofit call can be executed only once, so a clone is enqueued with the
					// same callback.
					call.clone().enqueue(callback);
				}
			});
			
			return;
		}
		
		// Reached when the list already has items or the empty view is not a TextView.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
		builder.title(R.string.apps_sdk_title_oops);
		builder.content(message);
		builder.negativeText(R.string.apps_sdk_action_dismiss);
		builder.positiveText(R.string.apps_sdk_action_retry);
		builder.onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
				mCurrentPage++;
				showLoading(true);
				call.clone().enqueue(callback);
			}
		});
		mActivity.showDialog(builder.build());
		
	}

}
