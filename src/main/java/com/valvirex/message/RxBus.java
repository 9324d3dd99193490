/*
 * Routes Message instances to subscribers by their what code through one PublishSubject, and keeps
 * the latest message for each code for sticky replay. post reaches only current subscribers.
 * postSticky also stores the message, replacing any earlier one with the same code. subscribe
 * first replays stored messages for the listed codes, then delivers live matches on a scheduler.
 * observe does the same for a single code as one concatenated stream. Instances come only from
 * Builder, which uses Schedulers.io() when no scheduler is given.
 */
package com.valvirex.message;

import android.log.L;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

	public final PublishSubject<Message> subject;

	/**
	 * Holds at most one message per what code, and the last postSticky wins. It is a concurrent
	 * map because posting and subscribing may happen on different threads.
	 */
	public final Map<Integer, Message> stickyEvents;

	public final Scheduler scheduler;

	public final boolean debug;

	/**
	 * When true, subscribe throws unless the interest array is already in ascending order.
	 */
	public final boolean checkOrder;

	/**
	 * Only the scheduler has a fluent setter; debug and checkOrder must be set on the public
	 * fields before build.
	 */
	public static class Builder {
		public Scheduler scheduler;
		public boolean debug;
		public boolean checkOrder;

		public Builder scheduler(Scheduler scheduler) {
			this.scheduler = scheduler;
			return this;
		}

		public RxBus build() {
			Scheduler busScheduler = scheduler;
			if (busScheduler == null) {
				busScheduler = Schedulers.io();
			}
			return new RxBus(busScheduler, debug, checkOrder);
		}

	}

	private RxBus(@NonNull Scheduler scheduler, boolean debug, boolean checkOrder) {
		this.scheduler = scheduler;
		this.debug = debug;
		this.checkOrder = checkOrder;
		this.subject = PublishSubject.create();
		this.stickyEvents = new ConcurrentHashMap<>();
	}

	public void post(@NonNull Message message) {
		L.i("Rxbus", "post: " + message);
		subject.onNext(message);
	}

	public void postSticky(@NonNull Message message) {
		L.i("Rxbus", "postSticky: " + message);
		// The message is stored before it is emitted, so any subscription made after this call
		// finds it as a sticky.
		stickyEvents.put(message.getWhat(), message);
		subject.onNext(message);
	}

	@NonNull
	public Disposable subscribe(@NonNull Integer[] interests, @NonNull Consumer<Message> action) {
		return subscribe(interests, action, scheduler);
	}

	@NonNull
	public Disposable subscribe(@NonNull Integer[] interests,
			@NonNull Consumer<Message> action,
			@Nullable Scheduler scheduler) {
		if (checkOrder) {
			checkInterestsOrdered(interests);
		}
		// A null argument falls back to the bus-wide scheduler.
		scheduler = scheduler != null ? scheduler : this.scheduler;
		Observable<Message> stickies =
				Observable.fromArray(interests).observeOn(scheduler).filter(stickyEvents::containsKey)
						.map(stickyEvents::get).filter(message -> message != null);
		// The Disposable for this replay is not kept; the returned one covers only the live
		// stream.
		subscribeTo(action, stickies);
		// Replay and live delivery are separate subscriptions, each using observeOn, so a replayed
		// sticky and a new live event may reach the action in either order.
		Observable<Message> events = observeFiltered(message -> containsInterest(interests, message), scheduler);
		return subscribeTo(action, events);
	}

	private boolean containsInterest(Integer[] interests, Message message) throws Exception {
		return indexOfInterest(interests, message.getWhat()) >= 0;
	}

	/**
	 * Linear scan that does not depend on ordering. For interests {3, 7} and what 7 it returns 1;
	 * for what 5 it returns -1.
	 */
	private int indexOfInterest(Integer[] interests, int what) {
		for (int i = 0; i < interests.length; i++) {
			// The Integer element is unboxed for this comparison, so a null element throws
			// NullPointerException.
			if (interests[i] == what) {
				return i;
			}
		}
		return -1;
	}

	private Disposable subscribeTo(@NonNull Consumer<Message> action, Observable<Message> events) {
		if (debug) {
			return events.doOnNext(dispatchLogger(action)).subscribe(action);
		}
		return events.subscribe(action);
	}

	@NonNull
	private Consumer<Message> dispatchLogger(@NonNull Consumer<Message> action) {
		return message -> L.d("Rxbus", String.format("dispatch event %s to %s", message,
				action));
	}

	@NonNull
	public Observable<Message> observe(@NonNull Integer interest) {
		Observable<Message> stickies =
				Observable.just(interest).filter(stickyEvents::containsKey)
						.map(stickyEvents::get).filter(message -> message != null);

		Observable<Message> events =
				stickies.concatWith(observeFiltered(message -> interest == message.getWhat(), scheduler));

		return debug
				? events.doOnNext(message -> L.d("Rxbus", String.format("dispatch event %s", message)))
				: events;
	}

	@NonNull
	private Observable<Message> observeFiltered(@NonNull Predicate<Message> predicate, Scheduler scheduler) {
		// Each call adds a new observeOn and filter chain on the shared subject.
		return subject.observeOn(scheduler).filter(predicate);
	}

	private void checkInterestsOrdered(Integer[] interests) {
		// Sorting a copy leaves the caller's array untouched. {5, 2} sorts to {2, 5}, which
		// differs, so it throws; duplicates such as {2, 2} pass.
		Integer[] sorted = Arrays.copyOf(interests, interests.length);
		Arrays.sort(sorted);
		if (!Arrays.equals(sorted, interests)) {
			throw new IllegalArgumentException("interests should be ordered");
		}
	}

	/**
	 * Live subscriptions keep running; only future replays are affected.
	 */
	public void removeAllStickies() {
		L.i("Rxbus", "removeAllStickies");
		stickyEvents.clear();
	}

}
