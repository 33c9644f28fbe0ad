/*
 * Persists two lists as JSON strings in the private "Notification_APP" preferences file:
 * NotificationModel items under "notifications" and Program items under "notifications_local".
 * Each list has a save method that serializes the whole list with Gson and overwrites its key.
 * Each also has a get method that parses the string back into a mutable ArrayList, or returns null
 * when the key was never written. The add and update methods read the current list, change it in
 * memory and save it all again, so every change rewrites the full list.
 */
package mirilor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import mirilor.android.bean.guide.programs.Program;
import mirilor.android.bean.notification.NotificationModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

    /**
     * Replaces the whole stored list; apply() updates the in-memory preferences at once and writes
     * to disk in the background.
     */
    public void saveNotification(Context context, ArrayList<NotificationModel> devices) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("Notification_APP", Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(devices);

        editor.putString("notifications", jsonFavorites);

        editor.apply();
    }


    public void addNotification(Context context, NotificationModel device) {
        ArrayList<NotificationModel> favorites = getNotifications(context);
        ArrayList<NotificationModel> AllFavorites = new ArrayList<>();

        ArrayList<NotificationModel> selectNotification = new ArrayList<>();
        selectNotification.add(device);

        // A missing key yields null, so the first notification starts from an empty list.
        if (favorites == null)
            favorites = new ArrayList<>();

        // New notifications go to the front of the stored list
        if (device.getTitle() != null){
            // Reached only for a non-null title; otherwise the call returns without saving
            // anything. Stored [A, B] plus new C is saved as [C, A, B].
            AllFavorites.addAll(selectNotification);
            AllFavorites.addAll(favorites);
            saveNotification(context, AllFavorites);
        }

    }

    public void updateNotification(Context context, NotificationModel device, int position) {
        ArrayList<NotificationModel> favorites = getNotifications(context);

        if (favorites == null)
            favorites = new ArrayList<>();
        // Positions count from the newest item. An index outside 0..size-1, including any index
        // when nothing is stored, makes set() throw IndexOutOfBoundsException before anything is
        // saved.
        favorites.set(position, device);
        saveNotification(context, favorites);


    }


    public void saveNotificationLocal(Context context, ArrayList<Program> devices) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("Notification_APP", Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(devices);

        editor.putString("notifications_local", jsonFavorites);

        editor.apply();
    }


    public void addNotificationLocal(Context context, Program device) {
        ArrayList<Program> favorites = getNotificationsLocal(context);


        if (favorites == null)
            favorites = new ArrayList<>();
        // Unlike addNotification, programs are appended at the end and are accepted without any
        // field check.
        favorites.add(device);
        saveNotificationLocal(context, favorites);


    }

    public ArrayList<Program> getNotificationsLocal(Context context) {
        SharedPreferences settings;
        List<Program> favorites;

        settings = context.getSharedPreferences("Notification_APP", Context.MODE_PRIVATE);

        if (settings.contains("notifications_local")) {
            String jsonFavorites = settings.getString("notifications_local", null);
            Gson gson = new Gson();
            Program[] favoriteItems = gson.fromJson(jsonFavorites,
                    Program[].class);

            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that
            // callers can add to and that the cast below accepts.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<Program>) favorites;
    }


    public ArrayList<NotificationModel> getNotifications(Context context) {
        SharedPreferences settings;
        List<NotificationModel> favorites;

        settings = context.getSharedPreferences("Notification_APP", Context.MODE_PRIVATE);

        if (settings.contains("notifications")) {
            String jsonFavorites = settings.getString("notifications", null);
            Gson gson = new Gson();
            NotificationModel[] favoriteItems = gson.fromJson(jsonFavorites,
                    NotificationModel[].class);

            // Copied into an ArrayList for the same reason as in getNotificationsLocal.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<NotificationModel>) favorites;
    }


}
