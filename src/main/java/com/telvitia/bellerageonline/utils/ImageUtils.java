/*
 * Image helpers centred on binding user avatars into a CustomAvatarImageView, plus Base64
 * conversion and downscaled bitmap decoding. Three static collections are shared by every call: a
 * guid-to-color cache, a bitmap cache keyed by avatar source, and a list holding Picasso targets
 * while their loads run. uploadAvatarToImageView first shows a cached bitmap or an initial letter,
 * then reads the user's stored Base64 avatar from the database. It downloads a new image only when
 * the stored last-modified value differs from the avatar's, and saves the result back through
 * toBase64. The two bitmap loaders halve the decode size until both sides are below 1024 pixels.
 */
package com.telvitia.bellerageonline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.db.entities.UserEntity;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtils {

    /**
     * Decode bound for the two bitmap loaders: sampling keeps doubling until width and height are
     * both strictly below this value.
     */
    private static final int REQUIRED_SIZE = 1024;
    /**
     * Memo for getBackgroundColor; this class only ever adds to it, so it grows with each distinct
     * guid seen.
     */
    private static final Map<String, Integer> colorCodeByGuid = new HashMap<>();
    private static final BigInteger SIZE = new BigInteger("18446744073709551616");
    private static final String[] colors = new String[]{"#DB4D4D", "#FF7194", "#FF944D", "#FFDB71", "#71B84D", "#4DB8B8", "#CE8DFC", "#FC908D", "#B8DB4D", "#999999"};
    /**
     * Bitmaps shared between views, keyed by Avatar.getSrc(). Filled from the database copy or a
     * finished download, and checked before any load starts.
     */
    private static final Map<String, Bitmap> avatars = new HashMap<>();
    /**
     * Picasso targets for loads in flight; each target removes itself when it succeeds or fails.
     */
    private static final List<Target> targets = new ArrayList<>();

    public static String AVATAR_UPDATE_KEY = "AVATAR_UPDATE_KEY";

    // Picks a stable color from the palette based on a hash of the guid
    static Integer getBackgroundColor(String input) {
        if (colorCodeByGuid.containsKey(input)) {
            return colorCodeByGuid.get(input);
        }
        // Builds the base-31 polynomial of the characters as a BigInteger, so it cannot overflow.
        // For "ab" that is 97*31 + 98 = 3105, which the SIZE reduction leaves unchanged; 3105 mod
        // the 10 palette entries picks index 5.
        BigInteger result = new BigInteger("0");
        int len = input.length();
        for (int i = 0; i < len; i++) {
            result = result.multiply(new BigInteger("31")).add(BigInteger.valueOf(input.charAt(i)));
        }
        BigInteger bigInteger = new BigInteger(String.valueOf(colors.length));
        Integer color = Color.parseColor(colors[Integer.parseInt(result.mod(SIZE).mod(bigInteger).toString())]);
        colorCodeByGuid.put(input, color);
        return color;
    }

    /**
     * Encodes as PNG and then as Base64 with the DEFAULT flags. fromBase64 decodes with flag 0,
     * which is the same DEFAULT setting, so the two methods read back what the other writes.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static Bitmap fromBase64(String base64Str) {
        byte[] decodedBytes = Base64.decode(base64Str, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static void uploadAvatarToImageView(
            Context context,
            CustomAvatarImageView imageView,
            String displayName,
            String userGuid,
            Avatar avatar) {
        int defColor = R.color.text_grey;
        String placeholder = "?";

        // When any input is missing, the view shows "?" on the empty-avatar background and its tag
        // is cleared. The next call with full data therefore passes the tag check below for any
        // guid.
        if (displayName == null || userGuid == null || avatar == null) {
            imageView.setTag(null);
            imageView.setState(1);
            imageView.setText(placeholder);
            imageView.setAvatarBackgroundColor(ContextCompat.getColor(context, R.color.empty_avatar_background));
            imageView.setStrokeColor(ContextCompat.getColor(context, defColor));
            return;
        }

        // The tag records which guid the view shows, so a repeated call for the same guid does
        // nothing and cached images and pending loads are not redone.
        if (!userGuid.equals(imageView.getTag())) {
            // Contact-card handling is set up only for individual users, not for groups or
            // departments.
            if (!avatar.isGroup() && !avatar.isDepartment()) {
                imageView.initContactCardCaller(context, displayName, userGuid, avatar);
            }
            imageView.setTag(userGuid);

            String src = avatar.getSrc();

            // A cached bitmap for this source is shown at once with state 2. Otherwise state 1
            // shows the first character of displayName, or "?" for an empty name.
            if(avatars.containsKey(src) ){
                imageView.setState(2);
                imageView.setImageBitmap(avatars.get(src));
            }else {
                imageView.setState(1);
                String letter = placeholder;
                if (displayName.length() > 0) {
                    letter = displayName.substring(0, 1);
                }
                imageView.setText(letter);
            }

            // Clients, departments and groups get the accent stroke; other users keep the grey
            // default.
            int strokeColor = avatar.isClient() || avatar.isDepartment() || avatar.isGroup() ? R.color.colorAccent : defColor;
            imageView.setStrokeColor(ContextCompat.getColor(context, strokeColor));

            // Groups and departments show a fixed drawable chosen by how the icon name ends, and
            // skip the color, database and download steps.
            if (avatar.isDepartment() || avatar.isGroup()) {
                String icon = avatar.getIcon();
                imageView.setState(2);
                if (icon.endsWith("user")) {
                    imageView.setImageResource(R.drawable.ic_avatar_team_client);
                } else if (icon.endsWith("bold")) {
                    imageView.setImageResource(R.drawable.ic_avatar_team_telvitia);
                } else {
                    imageView.setImageResource(R.drawable.ic_avatar_group);
                }
            } else {
                imageView.setAvatarBackgroundColor(getBackgroundColor(userGuid));

                IAppComponent appComponent = ((App) context.getApplicationContext()).getAppComponent();
                IDatabase appDatabase = appComponent.getDatabase();
                Picasso picasso = appComponent.getPicasso();

                // With no source, the view keeps the letter on the guid color and nothing is
                // loaded.
                if (avatar.getSrc() != null) {
                    // The database read runs on the io scheduler and everything after it on the
                    // main thread. When no row exists, a new UserEntity built from the guid and
                    // display name takes its place, so the chain still reaches the comparison and
                    // download steps.
                    appDatabase.getUserByGuid(userGuid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .switchIfEmpty(Single.just(new UserEntity(userGuid, displayName, "", "")))
                            .flatMapCompletable((userFromDB) -> {

                                // A stored Base64 avatar is applied only while the view is still
                                // in the letter state (1), so it never replaces a bitmap already
                                // set from the memory cache. It is added to the cache only when
                                // the source is not already there.
                                if (!"".equals(userFromDB.getAvatarBase64()) && imageView.getState() == 1) {
                                    Bitmap bitmap = fromBase64(userFromDB.getAvatarBase64());
                                    if(!avatars.containsKey(src)){
                                        avatars.put(src, bitmap);
                                    }
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setState(2);
                                }

                                // Matching last-modified values mean the stored copy is current,
                                // so an empty Completable finishes without a download.
                                if (userFromDB.getLastModified().equals(avatar.getLastModified())) {
                                    return Completable.fromAction(() -> {
                                    }).observeOn(AndroidSchedulers.mainThread());
                                } else {
                                    return Completable.fromAction(() -> {
                                        Target target = new Target() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                // The view may have been rebound to another guid
                                                // while the image downloaded. The result is applied,
                                                // cached and saved only when the tag still matches,
                                                // but the target leaves the list either way.
                                                if(userGuid.equals(imageView.getTag())){
                                                    imageView.setState(2);
                                                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                                    imageView.setImageDrawable(drawable);
                                                    avatars.put(src, bitmap);
                                                    // The entity gets the new Base64 image and the
                                                    // avatar's last-modified value, so the next call for
                                                    // this user finds matching values above and skips
                                                    // the download. addUser runs on the io scheduler.
                                                    userFromDB.setAvatarBase64(toBase64(bitmap));
                                                    userFromDB.setLastModified(avatar.getLastModified());
                                                    Completable.fromAction(() -> appDatabase.addUser(userFromDB))
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new DisposableCompletableObserver() {
                                                                @Override
                                                                public void onComplete() {
                                                                    Log.d("123", "ImageUtils uploadAvatarToImageView onComplete: " + displayName);
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    Log.d("123", "ImageUtils uploadAvatarToImageView onError: " + e.getMessage());
                                                                }
                                                            });
                                                }

                                                targets.remove(this);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                Log.d("123", "ImageUtils uploadAvatarToImageView onError: " + e.getMessage());
                                                targets.remove(this);
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                                            }
                                        };

                                        // Keep a strong reference so the target is not garbage collected
                                        targets.add(target);

                                        // Both Picasso caches are bypassed, so the changed image
                                        // is fetched again. It is center-cropped to 500 by 500
                                        // only when larger, because onlyScaleDown never enlarges a
                                        // small image.
                                        picasso.load(avatar.getSrc())
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .resize(500, 500)
                                                .centerCrop()
                                                .onlyScaleDown()
                                                .into(target);
                                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                                }
                            })
                            .subscribe(new DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {
                                    Log.d("123", "uploadAvatarToImageView onComplete");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("123", "uploadAvatarToImageView onError: " + e.getMessage());
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses two decode passes. The first reads only the bounds, and the scale then doubles while
     * either side is 1024 or more. A 3000 by 2000 image goes to 1500 by 1000 at scale 2, then 750
     * by 500 at scale 4, and is decoded with inSampleSize 4.
     */
    public static Bitmap getBitmapFromStringPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Read only the image bounds to compute the sample size
        BitmapFactory.decodeFile(path, options);
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options2);
    }

    /**
     * The stream is read into memory once so a bounds pass can pick the sample size before the
     * full decode.
     */
    public static Bitmap getBitmapFromInputStream(InputStream inputStream) {
        byte[] bytes;
        // A read failure returns null; the stream is left open either way.
        try {
            bytes = FileUtils.readAll(inputStream);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Same halving as getBitmapFromStringPath; an image already under 1024 on both sides keeps
        // scale 1 and decodes at full size.
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
    }
}
