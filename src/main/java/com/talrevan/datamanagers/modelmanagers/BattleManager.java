/*
 * Exposes battle actions and listings as RxJava types built on TalrevanService requests. Actions
 * with no useful result (refusing, voting, liking, sharing) become Completables that finish when
 * the request's Maybe succeeds or completes empty. Listing methods read a continuation token from
 * the caller's PaginationHandler and send it with the request. Once a page arrives, they store
 * that page's next token back into the same handler, so one handler tracks one list and its pages
 * must be requested one after another. Some listings also reduce each item to a profile.
 */
package com.talrevan.datamanagers.modelmanagers;

import com.google.gson.JsonObject;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.models.IProfileBase;
import com.talrevan.models.Like;
import com.talrevan.models.PaginatedResults;
import com.talrevan.models.Profile;
import com.talrevan.models.media.IMediaItem;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.exceptions.Exceptions;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Wraps battle endpoints of TalrevanService. Every request goes through TalrevanApiHelper.call, which
 * produces the Maybe each method starts from.
 */
public class BattleManager
{
	private final TalrevanService mTalrevanService;
	private final TalrevanApiHelper mTalrevanApiHelper;

	@Inject
	public BattleManager(TalrevanService talrevanService, TalrevanApiHelper talrevanApiHelper)
	{
		mTalrevanService = talrevanService;
		mTalrevanApiHelper = talrevanApiHelper;
	}

	public Completable refuseInvitation(final String itemId)
	{
		// Completable.fromMaybe drops the response value: success and empty completion both count
		// as done, and an error passes through.
		return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.refuseBattleInvitation(itemId)));
	}

	public Completable vote(final String itemId, final String shardId)
	{
		return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.voteBattle(itemId, shardId)));
	}

	public Completable like(final String itemId)
	{
		return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.likeBattle(itemId)));
	}

	public Completable unlike(final String itemId)
	{
		return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.unlikeBattle(itemId)));
	}

	public Maybe<IMediaItem> getBattle(final String battleId)
	{
		// A null battle becomes an error signal for the subscriber instead of a successful value.
		return mTalrevanApiHelper.call(mTalrevanService.getBattle(battleId)).doOnSuccess((battle) -> {
			if(battle == null)
			{
				throw Exceptions.propagate(new RuntimeException("Battle cannot be null"));
			}
		});
	}

	public Maybe<JsonObject> viewBattle(final String battleId)
	{
		return mTalrevanApiHelper.call(mTalrevanService.viewBattle(battleId));
	}

	public Maybe<List<IProfileBase>> getLikers(final String battleId, PaginationHandler paginationHandler)
	{
		// The next token is saved in doOnSuccess, before mapping, so the handler moves forward
		// even if the list is not consumed. Each Like is reduced to its author. Because toList
		// emits a list even when there are no items, an empty response from the helper ends as a
		// success with an empty list rather than an empty Maybe; a page with zero likes yields [].
		return mTalrevanApiHelper.call(mTalrevanService.getBattleLikes(battleId, paginationHandler.getContinuationToken())).doOnSuccess(paginatedLikes -> paginationHandler.setContinuationToken(paginatedLikes.getNext())).map(PaginatedResults::getItems).flattenAsObservable(l->l).<IProfileBase>map(Like::getAuthor).toList().toMaybe();
	}

	public Maybe<List<IProfileBase>> getSharers(final String battleId, PaginationHandler paginationHandler)
	{
		// Paging works as in getLikers, but share items are cast straight to IProfileBase instead
		// of taking an author.
		return mTalrevanApiHelper.call(mTalrevanService.getBattleShares(battleId, paginationHandler.getContinuationToken())).doOnSuccess(paginatedShares -> paginationHandler.setContinuationToken(paginatedShares.getNext())).map(PaginatedResults::getItems).flattenAsObservable(l->l).map(profile -> (IProfileBase) profile).toList().toMaybe();
	}

	public Maybe<List<IProfileBase>> getVoters(final String battleId, final String shardId, PaginationHandler paginationHandler)
	{
		// Votes for the given shard come back as Like items and are reduced to their authors, as
		// in getLikers.
		return mTalrevanApiHelper.call(mTalrevanService.getBattleVotes(battleId, shardId, paginationHandler.getContinuationToken())).doOnSuccess(paginatedVotes -> paginationHandler.setContinuationToken(paginatedVotes.getNext())).map(PaginatedResults::getItems).flattenAsObservable(l->l).<IProfileBase>map(Like::getAuthor).toList().toMaybe();
	}

	public Maybe<List<IProfileBase>> getCommentedUsers(final String battleId, PaginationHandler paginationHandler)
	{
		return mTalrevanApiHelper.call(mTalrevanService.getBattleCommentedUsers(battleId, paginationHandler.getContinuationToken())).doOnSuccess(paginatedCommentedUsers -> paginationHandler.setContinuationToken(paginatedCommentedUsers.getNext())).map(PaginatedResults::getItems).flattenAsObservable(l->l).map(profile -> (IProfileBase) profile).toList().toMaybe();
	}

	public Maybe<List<Profile>> getSuggestedChallengers(PaginationHandler paginationHandler)
	{
		Timber.d("battle : getSuggestedChallengers");
		// Unlike the profile-reducing listings, items are returned as the page holds them, so an
		// empty response stays an empty Maybe.
		return mTalrevanApiHelper.call(mTalrevanService.getSuggestedChallengers(paginationHandler.getContinuationToken())).doOnSuccess(paginatedProfiles -> paginationHandler.setContinuationToken(paginatedProfiles.getNext())).map(PaginatedResults::getItems);
	}

	public Maybe<List<Profile>> searchBattleChallengers(PaginationHandler paginationHandler, final String query)
	{
		Timber.d("battle : searchBattleChallengers");
		// The query goes first to the search request, followed by the token and a fixed true flag;
		// paging state is shared with the handler as in the other listings.
		return mTalrevanApiHelper.call(mTalrevanService.searchUsersByUsername(query, paginationHandler.getContinuationToken(), true)).doOnSuccess(paginatedProfiles -> paginationHandler.setContinuationToken(paginatedProfiles.getNext())).map(PaginatedResults::getItems);
	}

	public Maybe<List<IMediaItem>> getLiveBattles(PaginationHandler paginationHandler)
	{
		Timber.d("battle : getLiveBattles");
		// 24 is passed as a fixed first argument with every page request.
		return mTalrevanApiHelper.call(mTalrevanService.getLiveBattles(24, paginationHandler.getContinuationToken())).doOnSuccess(paginatedMediaItems -> paginationHandler.setContinuationToken(paginatedMediaItems.getNext())).map(PaginatedResults::getItems);
	}

	public Completable instantShareBattle(final String battleId)
	{
		return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.instantShareBattle(battleId)));
	}
}
