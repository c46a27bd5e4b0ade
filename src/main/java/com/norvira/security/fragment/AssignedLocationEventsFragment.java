/*
 * Shows a paged list of the guard's assigned location events filtered by a state passed in the
 * fragment arguments. The state is read in onCreate and handed to the view model in onCreateView.
 * The view model's list, error and loading LiveData then drive the adapter, an error banner, the
 * progress bar and the empty view. Swipe-to-refresh calls refresh, and scrolling near the end
 * calls loadMore through Paginate. Clicking an item opens that event's screen.
 */
package com.norvira.security.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norvira.security.R;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.adapter.LocationEventsAdapter;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.fragment.base.SecurityFragment;
import com.norvira.security.ui.NetworkRefreshInfoView;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel;
import com.paginate.Paginate;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class AssignedLocationEventsFragment extends SecurityFragment implements SwipeRefreshLayout.OnRefreshListener, LocationEventsAdapter.ClickListener {

	/**
	 * Bundle key under which the filter state is stored in the fragment arguments.
	 */
	private static final String KEY_LOCATION_EVENT_STATE = "location_event_state";

	@Inject ViewModelProvider.Factory mViewModelFactory;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private NetworkRefreshInfoView mNetworkRefreshInfoView;
	private RecyclerView mRecyclerView;
	private ProgressBar mProgressBar;

	private AssignedLocationEventsFragmentViewModel mViewModel;
	private LinearLayoutManager mLinearLayoutManager;
	private LocationEventsAdapter mLocationEventsAdapter;

	/**
	 * Filter passed to the view model; restored from arguments, which Android keeps when it
	 * recreates the fragment.
	 */
	private AssignedLocationEventsFragmentViewModel.LocationEventState mLocationEventState;

	/**
	 * Shared by the three public factories, which differ only in the enum value; the state goes in
	 * as a Serializable so it survives recreation.
	 */
	private static AssignedLocationEventsFragment newInstanceForState(final AssignedLocationEventsFragmentViewModel.LocationEventState state){
		AssignedLocationEventsFragment fragment = new AssignedLocationEventsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_LOCATION_EVENT_STATE, state);
		fragment.setArguments(bundle);
		return fragment;
	}

	// returns a new fragment for all location events
	public static AssignedLocationEventsFragment newInstanceForAllLocationEvents(){
		return newInstanceForState(AssignedLocationEventsFragmentViewModel.LocationEventState.ALL);
	}

	// returns a new fragment for pending location events
	public static AssignedLocationEventsFragment newInstanceForPendingLocationEvents(){
		return newInstanceForState(AssignedLocationEventsFragmentViewModel.LocationEventState.PENDING);
	}

	// returns a new fragment for complete location events
	public static AssignedLocationEventsFragment newInstanceForCompletedLocationEvents(){
		return newInstanceForState(AssignedLocationEventsFragmentViewModel.LocationEventState.COMPLETED);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidSupportInjection.inject(this);
		// Arguments exist only when the fragment was built through one of the factories above.
		mLocationEventState = (AssignedLocationEventsFragmentViewModel.LocationEventState) getArguments().getSerializable(KEY_LOCATION_EVENT_STATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// inflate view from layout xml
		View view = inflater.inflate(R.layout.fragment_assigned_location_events, container, false);
		mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
		mRecyclerView = view.findViewById(R.id.recyclerview);
		mProgressBar = view.findViewById(R.id.progressbar);
		mNetworkRefreshInfoView = new NetworkRefreshInfoView(view);

		// set empty view
		setEmptyView(view.findViewById(android.R.id.empty));

		// listen for swipe to refresh events
		mSwipeRefreshLayout.setOnRefreshListener(this);

		// setup recycler view
		mLocationEventsAdapter = new LocationEventsAdapter() {

			// The empty state is also rechecked whenever the adapter reports that its current list
			// changed, since a submitted list may be applied after submitList returns.
			@Override
			public void onCurrentListChanged(@Nullable PagedList<LocationEvent> currentList) {
				updateEmptyState();
			}

		};

		// create linear layout manager for recycler view
		mLinearLayoutManager = new LinearLayoutManager(mActivity);
		// Item animations are turned off for list updates.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
		mRecyclerView.setAdapter(mLocationEventsAdapter);
		mLocationEventsAdapter.setClickListener(this);

		// get view model for location events
		mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(AssignedLocationEventsFragmentViewModel.class);
		// init must run before get, getError and getLoading below so that those streams are built
		// for the chosen state.
		mViewModel.init(mLocationEventState);

		// handle location event methods
		mViewModel.get().observe(getViewLifecycleOwner(), locationEvents -> {

			// update adapter with new location events
			if(locationEvents != null){
				mLocationEventsAdapter.submitList(locationEvents);
				updateEmptyState();
			}

		});

		// handle errors
		mViewModel.getError().observe(getViewLifecycleOwner(), throwable -> {

			// show refresh info view with error
			if(throwable != null){
				mNetworkRefreshInfoView.show(throwable.getMessage());
			}else{
				mNetworkRefreshInfoView.hide();
			}

		});

		// handle loading
		mViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
			// A null loading value is treated as still loading.
			showLoading(loading == null ? true : loading);
		});

		// listen for paginate to load more items
		Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {

			@Override
			public void onLoadMore() {
				mViewModel.loadMore();
			}

			// Both answers are fixed at false, so Paginate never sees a loading or finished state
			// and asks for more whenever the list end comes near.
			@Override
			public boolean isLoading() {
				return false;
			}

			@Override
			public boolean hasLoadedAllItems() {
				return false;
			}
		};
		// No extra loading row is added; progress is shown only by the progress bar.
		Paginate.with(mRecyclerView, paginateCallbacks).addLoadingListItem(false).build();

		// return created view
		return view;

	}

	@Override
	public void onRefresh() {
		mViewModel.refresh();
	}

	/**
	 * Counts what the adapter currently shows, not what the view model may still load.
	 */
	private boolean isAdapterEmpty(){
		return mLocationEventsAdapter.getItemCount() == 0;
	}

	private void updateEmptyState(){
		if(isAdapterEmpty()){
			showEmptyView();
		}else{
			hideEmptyView();
		}
	}

	/**
	 * With loading true and 5 items, the progress bar is hidden and the empty view hidden; with
	 * loading false and 0 items, the empty view shows and the swipe indicator stops.
	 */
	private void showLoading(boolean loading){

		// show loading only when loading and adapter is empty
		mProgressBar.setVisibility(loading && isAdapterEmpty() ? View.VISIBLE : View.GONE);

		// hide empty view when loading
		if(loading){
			hideEmptyView();
		}else{
			updateEmptyState();
		}

		// stop the swipe refresh indicator once loading has finished
		if(!loading){
			mSwipeRefreshLayout.setRefreshing(false);
		}

	}

	@Override
	public void onLocationEventClick(LocationEvent locationEvent) {
		// Opens the event screen for the clicked event, passing the event object itself rather
		// than its id.
		startActivity(LocationEventActivity.getIntentForLocationEvent(mActivity, locationEvent));
	}

}
