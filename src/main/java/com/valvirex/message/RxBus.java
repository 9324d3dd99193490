package com.valvirex.message;

import android.log.L;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g.a.a0.b_2;
import g.a.d0.f_2;
import g.a.d0.p_2;
import g.a.k0.c_2;
import g.a.n_2;
import g.a.v;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

	public final c_2<Message> subject;

	/**
	 * Holds only the latest sticky message for each what. A later postSticky with the same what
	 * replaces the earlier one, and entries stay until removeAllStickies.
	 */
	public final Map<Integer, Message> stickyEvents;

	public final v scheduler;

	public final boolean debug;

	public final boolean checkOrder;

	public static class Builder {
		public v scheduler;
		public boolean debug;
		public boolean checkOrder;

		public Builder scheduler(v scheduler) {
			this.scheduler = scheduler;
			return this;
		}

		public RxBus build() {
			v busScheduler = scheduler;
			if (busScheduler == null) {
				busScheduler = g.a.j0.a.b();
			}
			return new RxBus(busScheduler, debug, checkOrder);
		}

	}

	private RxBus(@NonNull v scheduler, boolean debug, boolean checkOrder) {
		this.scheduler = scheduler;
		this.debug = debug;
		this.checkOrder = checkOrder;
		// A PublishSubject delivers only messages posted after subscribing, so the stored stickies
		// are replayed separately to fill that gap.
		this.subject = PublishSubject.c();
		this.stickyEvents = new ConcurrentHashMap<>();
	}

	public void post(@NonNull Message message) {
		L.i("Rxbus", "post: " + message);
		subject.onNext(message);
	}

	public void postSticky(@NonNull Message message) {
		L.i("Rxbus", "postSticky: " + message);
		stickyEvents.put(message.getWhat(), message);
		subject.onNext(message);
	}

	@NonNull
	public b_2 subscribe(@NonNull Integer[] interests, @NonNull f_2<Message> action) {
		return subscribe(interests, action, scheduler);
	}

	@NonNull
	public b_2 subscribe(@NonNull Integer[] interests,
			@NonNull f_2<Message> action,
			@Nullable v scheduler) {
		// When checkOrder is set, interests must be in ascending order, for example {1, 5, 9}.
		// Unsorted input throws at subscribe time, before anything is delivered.
		if (checkOrder) {
			checkInterestsOrdered(interests);
		}
		scheduler = scheduler != null ? scheduler : this.scheduler;
		// Stored stickies are replayed first, in the order of interests. The returned handle
		// covers only the live-event subscription, not this replay.
		n_2<Message> stickies =
				n_2.fromArray(interests).observeOn(scheduler).filter(stickyEvents::containsKey)
						.map(stickyEvents::get).filter(message -> message != null);
		subscribeTo(action, stickies);
		n_2<Message> events = observeFiltered(message -> containsInterest(interests, message), scheduler);
		return subscribeTo(action, events);
	}

	private boolean containsInterest(Integer[] interests, Message message) throws Exception {
		return indexOfInterest(interests, message.getWhat()) >= 0;
	}

	private int indexOfInterest(Integer[] interests, int what) {
		for (int i = 0; i < interests.length; i++) {
			// Unboxing interests[i] throws NullPointerException if the array holds a null element.
			if (interests[i] == what) {
				return i;
			}
		}
		return -1;
	}

	private b_2 subscribeTo(@NonNull f_2<Message> action, n_2<Message> events) {
		if (debug) {
			return events.doOnNext(dispatchLogger(action)).subscribe(action);
		}
		return events.subscribe(action);
	}

	@NonNull
	private f_2<Message> dispatchLogger(@NonNull f_2<Message> action) {
		return message -> L.d("Rxbus", String.format("dispatch event %s to %s", message,
				action));
	}

	@NonNull
	public n_2<Message> observe(@NonNull Integer interest) {
		n_2<Message> stickies =
				n_2.just(interest).filter(stickyEvents::containsKey)
						.map(stickyEvents::get).filter(message -> message != null);

		n_2<Message> events =
				stickies.concatWith(observeFiltered(message -> interest == message.getWhat(), scheduler));

		return debug
				? events.doOnNext(message -> L.d("Rxbus", String.format("dispatch event %s", message)))
				: events;
	}

	@NonNull
	private n_2<Message> observeFiltered(@NonNull p_2<Message> predicate, v scheduler) {
		return subject.observeOn(scheduler).filter(predicate);
	}

	private void checkInterestsOrdered(Integer[] interests) {
		Integer[] sorted = Arrays.copyOf(interests, interests.length);
		Arrays.sort(sorted);
		if (!Arrays.equals(sorted, interests)) {
			throw new IllegalArgumentException("interests should be ordered");
		}
	}

	public void removeAllStickies() {
		L.i("Rxbus", "removeAllStickies");
		stickyEvents.clear();
	}

}
