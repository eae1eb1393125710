/*
 * Sets up the application process: it stores its own instance, saves the first app signature in
 * default shared preferences, registers itself for activity lifecycle callbacks and activates the
 * metrics and map SDKs. It counts started activities so that ConnectionStateMonitor hears when the
 * app goes to the background (the count falls to zero) and when it returns (the count reaches
 * one). It also supplies a default WorkManager configuration.
 */
package ru.zenrodor.velorent

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import io.reactivex.subjects.PublishSubject

import ru.zenrodor.velorent.core.util.AppSignatureHelper

import unnamed.ConnectionStateMonitor

class App: MultiDexApplication(), Application.ActivityLifecycleCallbacks, Configuration.Provider {
	/**
	 * Static instance
	 */
	companion object {
		/**
		 * Assigned in onCreate; reading it before then throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var INSTANCE: App
		val warningsPublish = PublishSubject.create<String>()
	}

	/**
	 * Counts activities between onStart and onStop, so only the 0 to 1 and 1 to 0 changes mark
	 * foreground and background.
	 */
	var activitiesStarted = 0
	var activitiesAlive = 0

	override fun onCreate() {
		super.onCreate()

		App.INSTANCE = this
		val appHashHelper = AppSignatureHelper(this)
		val appHash: List<String> = appHashHelper.getAppSignatures()
		// getOrNull makes an empty signature list store nothing, which leaves any earlier
		// pref_app_hash value in place.
		val first = appHash.getOrNull(0)

		if (first != null) {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("pref_app_hash", first)
				.apply()
		}

		Log.d("Application signatures ", "$appHash")

		// Registering in onCreate, before any activity starts, keeps activitiesStarted from
		// missing an onActivityStarted call.
		registerActivityLifecycleCallbacks(this)

		val config = YandexMetricaConfig.newConfigBuilder("YOUR_METRICA_API_KEY").withLocationTracking(true).build()

		MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
		YandexMetrica.activate(applicationContext, config)
	}

	/**
	 * WorkManager starts on first use (WorkManager.getInstance(context)) with this configuration.
	 */
	override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

	override fun onActivityPaused(activity: Activity) {}

	override fun onActivityResumed(activity: Activity) {}

	override fun onActivityDestroyed(activity: Activity) {
		activitiesAlive--
	}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

	override fun onActivityStarted(activity: Activity) {
		activitiesStarted++

		if (activitiesStarted == 1) {
			// Moving between two activities starts the new one before the old one stops, so the
			// count goes 1, 2, 1 and fires neither event.
			ConnectionStateMonitor.getInstance().fromBackground()
		}
	}

	override fun onActivityStopped(activity: Activity) {
		activitiesStarted--

		if (activitiesStarted == 0) {
			ConnectionStateMonitor.getInstance().toBackground()
		}
	}

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		activitiesAlive++
	}
}
