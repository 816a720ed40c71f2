/*
 * Serves the app's assets as streams, byte arrays or bitmaps, and falls back to entries of a zip
 * archive that is copied from the assets into an external or internal files directory. openStream
 * tries the AssetManager first. When that fails, it builds the shared ZipHolder once, under a
 * lock, using resolveCachePath and copyAsset. copyAsset first runs with a Callback, so a
 * PackHeader is parsed and the data is unscrambled, and then falls back to a plain copy. The
 * static app field must be set before any call, or every lookup returns null.
 */
package app.assets;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import app.util6.StringCodec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AssetFiles {
    /**
     * Asset name tried first when the archive is built; it is copied with header parsing and
     * unscrambling.
     */
    public final static String primaryArchive = StringCodec.encode("", "");
    /**
     * Name of the archive both as a plain asset, used by the fallback copy, and as the file name
     * in the cache directory.
     */
    public final static String archiveName = StringCodec.encode("", "");

    /**
     * openStream and resolveCachePath return null while this is null.
     */
    public static Application app = null;
    /**
     * Filled lazily by resolveCachePath; once it is non-empty it is reused and never recomputed.
     */
    public static String cacheDir = null;
    /**
     * Set by openStream only after the archive was copied and opened; it stays null until then, or
     * for good when setup failed.
     */
    public static ZipHolder zipHolder = null;
    /**
     * Cleared when copying or opening the archive fails, so later openStream calls skip the
     * archive instead of retrying.
     */
    public static boolean zipEnabled = true;

    /**
     * Prefers the external files directory and falls back to the internal files directory. An
     * empty fileName returns the directory itself, and any other name is joined with "/". For
     * example, cacheDir "/data/x/files" and fileName "a.zip" give "/data/x/files/a.zip". Returns
     * null when neither directory is available.
     */
    public static String resolveCachePath(final String fileName) {
        if (false == TextUtils.isEmpty(cacheDir)) {
            // Already resolved.
        } else if (null == app) {
            return null;
        } else {
            final String dis = StringCodec.encode("", "");
            // The external directory is used only when the storage state equals dis or the storage
            // is not removable; otherwise only getFilesDir is tried.
            if (dis.equals(Environment.getExternalStorageState()) || false == Environment.isExternalStorageRemovable()) {
                final File file = app.getExternalFilesDir(null);
                if (null != file) {
                    cacheDir = file.getPath();
                }
            }

            // Also reached when getExternalFilesDir returned null.
            if (TextUtils.isEmpty(cacheDir)) {
                final File file = app.getFilesDir();
                if (null != file) {
                    cacheDir = file.getPath();
                }
            }
        }

        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        } else if (TextUtils.isEmpty(fileName)) {
            return cacheDir;
        } else {
            return (cacheDir + "/" + fileName);
        }
    }

    /**
     * Copies an asset, found through openStream, to pathInCache. An existing regular file there is
     * replaced, and a directory at that path makes it fail. With a non-null callback, a PackHeader
     * is read from the start of the stream and every chunk is unscrambled; a corrupt header stops
     * the copy before anything is written, leaving an empty file and returning false. Returns true
     * only when the byte count written equals the size reported by available().
     */
    public static boolean copyAsset(final String nameInAssets, final String pathInCache, final Callback2 callback) {
        if (TextUtils.isEmpty(nameInAssets)) {
            return false;
        } else if (TextUtils.isEmpty(pathInCache)) {
            return false;
        }

        final File file = new File(pathInCache);
        if (file.exists()) {
            if (false == file.isFile()) {
                return false;
            } else if (false == file.delete()) {
                return false;
            }
        }

        // The file must exist before the stream opens; if it can't be created, nothing is copied.
        if (false == file.exists()) {
            try {
                file.createNewFile();
            } catch (final IOException ex) {
                ex.printStackTrace();
                return false;
            }
        }

        final InputStream inputStream = openStream(nameInAssets);
        if (null == inputStream) {
            return false;
        }

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(pathInCache);
        } catch (final FileNotFoundException ex) {
            ex.printStackTrace();
            outputStream = null;
        } catch (final Exception ex) {
            ex.printStackTrace();
            outputStream = null;
        }

        // The input stream was already opened, so it is closed here before giving up.
        if (null == outputStream) {
            try {
                inputStream.close();
            } catch (final IOException ex) {
                ex.printStackTrace();
            }

            return false;
        }

        boolean ret = false;
        PackHeader header = null;

        // The header is read from the same stream, so its 32 bytes are consumed and not copied.
        // available() below therefore counts only the body. With fewer than 32 bytes available,
        // nothing is read and the all-zero header is rejected.
        if (null != callback) {
            final PackHeader temp = new PackHeader(inputStream);
            if (false == temp.isCorrupt()) {
                header = temp;
            }
        }

        int lenAll = 0;
        try {
            // This value is the total expected; the loop stops once lenCount reaches it, and
            // success needs an exact match.
            lenAll = inputStream.available();
        } catch (final IOException ex) {
            ex.printStackTrace();
            lenAll = -1;
        }

        if (lenAll >= 0) {
            // An empty body counts as success and leaves an empty file.
            if (0 == lenAll) {
                ret = true;
            } else {
                // 16 KiB chunks.
                final byte[] buffer = new byte[1 << 14];
                int lenCount = 0;
                while (lenCount < lenAll) {
                    int lenThis = 0;
                    try {
                        lenThis = inputStream.read(buffer);
                        if (-1 == lenThis) {
                            break;
                        } else if (0 == lenThis) {
                            // A zero-length read goes round again without writing.
                            continue;
                        }
                    } catch (final IOException ex) {
                        ex.printStackTrace();
                        break;
                    }

                    if (null == callback) {
                        // Plain copy.
                    } else {
                        boolean decryptOk = false;
                        do {
                            // Without a valid header the loop breaks, so the copy returns false.
                            if (null == header) {
                                break;
                            } else if (header.isCorrupt()) {
                                break;
                            }

                            // Undo the XOR scrambling with the header key and the running offset.
                            for (int inx = 0; inx < buffer.length; ++inx) {
                                // Each key byte is XORed into every byte, so the net effect is one
                                // XOR with the XOR of all eight key bytes. Then the low byte of
                                // the stream offset lenCount + inx is XORed in; for example,
                                // offset 300 contributes 300 & 0xFF = 44. The whole buffer is
                                // processed, but only the first lenThis bytes are written.
                                for (int inxx = 0; inxx < header.key.length; ++inxx) {
                                    buffer[inx] ^= header.key[inxx];
                                }
                                buffer[inx] ^= (lenCount + inx);
                            }
                            decryptOk = true;
                        } while (false);

                        if (false == decryptOk) {
                            break;
                        }
                    }

                    try {
                        outputStream.write(buffer, 0, lenThis);
                        lenCount += lenThis;
                    } catch (final IOException ex) {
                        ex.printStackTrace();
                        break;
                    }
                }

                // A short copy, an early break or a failed write leaves ret false, but the partly
                // written file stays on disk.
                if (lenCount == lenAll) {
                    ret = true;
                }
            }
        }

        // Both streams are closed whatever the outcome.
        try {
            inputStream.close();
        } catch (final IOException ign) {
            ign.printStackTrace();
        }

        try {
            outputStream.close();
        } catch (final IOException ign) {
            ign.printStackTrace();
        }

        return ret;
    }

    /**
     * Uses openStream, so archive entries decode too. Returns null when the asset is missing or
     * decoding throws, since Throwable is caught as well. The stream is closed in every case.
     */
    public static Bitmap decodeBitmap(final String nameInAssets) {
        final InputStream inputStream = AssetFiles.openStream(nameInAssets);
        if (null == inputStream) {
            return null;
        }

        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (final Exception ex) {
            ex.printStackTrace();
        } catch (final Throwable ex) {
            ex.printStackTrace();
        }

        try {
            inputStream.close();
        } catch (final IOException ign) {
            ign.printStackTrace();
        } catch (final Exception ign) {
            ign.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Sizes the array from available(). Returns null when the asset is missing, reports no bytes,
     * or yields fewer bytes than reported, so callers never get a partial array.
     */
    public static byte[] readBytes(final String pathInAssets) {
        final InputStream inputStream = openStream(pathInAssets);
        if (null == inputStream) {
            return null;
        }

        int lenAll = 0;
        try {
            lenAll = inputStream.available();
        } catch (final IOException ex) {
            ex.printStackTrace();
            lenAll = 0;
        }

        if (lenAll <= 0) {
            try {
                inputStream.close();
            } catch (final IOException ex) {
                ex.printStackTrace();
            } catch (final Exception ign) {
                ign.printStackTrace();
            }

            return null;
        }

        final byte[] bytes = new byte[lenAll];
        int lenCount = 0;
        do {
            int lenThis = 0;
            try {
                // Each read fills the rest of the array, starting at the current count.
                lenThis = inputStream.read(bytes, lenCount, (lenAll - lenCount));
                if (-1 == lenThis) {
                    break;
                } else if (0 == lenThis) {
                    // continue in a do-while jumps to the lenCount < lenAll check, so the read is
                    // tried again.
                    continue;
                }
                lenCount += lenThis;
            } catch (final IOException ex) {
                ex.printStackTrace();
                break;
            } catch (final Exception ex) {
                ex.printStackTrace();
                break;
            }
        } while (lenCount < lenAll);

        try {
            inputStream.close();
        } catch (final IOException ex) {
            ex.printStackTrace();
        } catch (final Exception ign) {
            ign.printStackTrace();
        }

        if (lenCount < lenAll) {
            return null;
        }

        return bytes;
    }

    /**
     * Returns a plain asset when the AssetManager has one, otherwise the matching entry of the
     * cached archive, or null. The caller owns the returned stream and must close it.
     */
    public static InputStream openStream(final String nameInAssets) {
        if (TextUtils.isEmpty(nameInAssets)) {
            return null;
        } else if (null == app) {
            return null;
        }

        final AssetManager assetManager = app.getAssets();
        if (null == assetManager) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(nameInAssets);
        } catch (final IOException ex) {
            ex.printStackTrace();
            inputStream = null;
        } catch (final Exception ex) {
            ex.printStackTrace();
            inputStream = null;
        }

        if (null == inputStream) {
            // Not a plain asset: look for it in the archive extracted to the cache directory.
            do {
                // The archive's own name is never looked up in the archive. copyAsset(archiveName)
                // calls back into openStream with that name while this thread holds the lock
                // (monitors are reentrant), and without this break that call would start another
                // archive setup.
                if (nameInAssets.equalsIgnoreCase(archiveName)) {
                    break;
                }

                // Double-checked lazy setup: the unlocked read is repeated inside the lock, so
                // only one thread builds the holder.
                ZipHolder temp = zipHolder;
                if (null == temp && zipEnabled) {
                    synchronized (ZipHolder.class) {
                        if (null == zipHolder && zipEnabled) {
                            do {
                                final String cachePath = AssetFiles.resolveCachePath(archiveName);
                                if (TextUtils.isEmpty(cachePath)) {
                                    break;
                                }

                                final File afile = new File(cachePath);
                                if (afile.exists()) {
                                    // A stale regular file is removed so the archive is copied
                                    // fresh. A directory at that path is kept, and copyAsset then
                                    // fails on it.
                                    if (afile.isFile() && (false == afile.delete())) {
                                        break;
                                    }
                                }

                                // Try the scrambled primary asset first, then a plain copy of the
                                // archive asset; if both fail, the archive is disabled.
                                boolean done = copyAsset(primaryArchive, cachePath, new Callback());
                                if (false == done) {
                                    done = copyAsset(archiveName, cachePath, null);
                                    if (false == done) {
                                        zipEnabled = false;
                                        break;
                                    }
                                }

                                final ZipHolder holder = new ZipHolder();

                                boolean needQuit = true;
                                do {
                                    if (TextUtils.isEmpty(cachePath)) {
                                        break;
                                    } else if (null != holder.zipFile) {
                                        break;
                                    }

                                    try {
                                        holder.zipFile = new ZipFile(cachePath);
                                    } catch (final IOException ex) {
                                        ex.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    if (null == holder.zipFile) {
                                        break;
                                    }

                                    needQuit = false;
                                } while (false);

                                // Failing to open the copied file disables the archive too; the
                                // holder is published only with a non-null zipFile.
                                if (needQuit) {
                                    zipEnabled = false;
                                } else {
                                    zipHolder = holder;
                                }
                            } while (false);
                        }
                        // Picks up the holder published by this thread or another; it is still
                        // null when setup failed.
                        temp = zipHolder;
                    }
                }

                if (null == temp) {
                    break;
                }

                if (TextUtils.isEmpty(nameInAssets)) {
                    break;
                }

                final ZipFile zipFile = temp.zipFile;
                if (null == zipFile) {
                    break;
                }

                // The name must match the entry path stored in the zip exactly.
                final ZipEntry entry = zipFile.getEntry(nameInAssets);
                if (null == entry) {
                    break;
                }

                try {
                    inputStream = temp.zipFile.getInputStream(entry);
                } catch (final IOException ex) {
                    ex.printStackTrace();
                    inputStream = null;
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    inputStream = null;
                }
            } while (false);
        }
        return inputStream;
    }

    /**
     * Carries no behaviour; copyAsset only checks whether a callback is non-null.
     */
    public static class Callback implements Callback2 {
    }

    /**
     * 32-byte little-endian header in this order: magic, version, header size, an unused int,
     * index count, another unused int, then an 8-byte key. All fields stay zero, which isCorrupt
     * rejects, when fewer than 32 bytes are available.
     */
    public static class PackHeader {
        public int headerSize = 0;
        public int indexCount = 0;
        public int version = 0;
        public int magic = 0;
        public byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

        public PackHeader(final InputStream stream) {
            final EndianDataInput input = new EndianDataInput(stream);
            // Set before any read so the ints are decoded little-endian.
            input._order = (ByteOrder.LITTLE_ENDIAN);

            while (true) {
                try {
                    if (stream.available() < (1 << 5)) {
                        break;
                    }

                    magic = input.readInt();
                    version = input.readInt();
                    headerSize = input.readInt();
                    input.readInt();
                    indexCount = input.readInt();
                    input.readInt();
                    input.read(key);
                } catch (final IOException ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }

        /**
         * Accepts only the four-byte magic built below (lowest byte first, matching the
         * little-endian read), version 1, header size 32, a positive index count and a non-zero
         * first key byte.
         */
        public boolean isCorrupt() {
            while (true) {
                final int magic1 = (0x50 << 0)
                        | (0x4B << 8)
                        | (0x47 << 16)
                        | (0x21 << 24);
                if (magic1 != magic) {
                    break;
                }

                if (1 != version) {
                    break;
                }

                if ((1 << 5) != headerSize) {
                    break;
                }

                if (indexCount <= 0) {
                    break;
                }

                if (0 == key[0]) {
                    break;
                }

                return false;
            }

            return true;
        }
    }

    /**
     * Marker type for copyAsset's callback parameter; it declares no methods.
     */
    public interface Callback2 {
    }
}
