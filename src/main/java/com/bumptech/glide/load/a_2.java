/*
 * Asks a list of ImageHeaderParser instances, one after another, for an image's orientation or its
 * ImageType. The image can be read from a file descriptor, a stream or a ByteBuffer. The public
 * methods a and b (orientation) and d, e and f (type) each wrap their source in a small f_2 or g_2
 * callback that reads through one parser and then restores the source. The private methods c and g
 * walk the parser list and return the first answer that is not the "unknown" value, -1 or UNKNOWN.
 * Restoring the source after each try is what lets the next parser read from the start.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

    @RequiresApi(api = 1)
    public static int a(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final
    ArrayPool byteArrayPool) throws IOException {
        // Each parser gets a new buffered stream over the rewound descriptor instead of sharing
        // one stream.
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    // The stream is closed even when the parser throws, and errors from closing
                    // are ignored so they cannot hide the parser's result.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    // Rewinding again leaves the descriptor at its start for the next parser, or
                    // for the caller after the loop ends.
                    rewinder.rewindAndGet();

                }
            }
        });
    }

    public static int b(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1 without consulting any parser.
        if (is == null) {
            return -1;
        }
        // reset is required between parsers, so a stream without mark support is wrapped in a
        // buffered stream that has it, with buffers taken from the pool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The limit of 5,242,880 bytes (5 MiB) is how far a parser may read past the mark while
        // reset is still expected to return to it.
        is.mark(5242880);
        final InputStream finalIs = is;
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(finalIs, byteArrayPool);
                } finally {
                    // Resetting in finally puts the next parser, and the caller, back at the
                    // marked position even when getOrientation throws.
                    finalIs.reset();
                }
            }
        });
    }

    private static int c(@NonNull List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
        // Parsers are tried in list order. With results [-1, 6, 3], the answer is 6 and the third
        // parser is never called. An empty list, or every parser returning -1, gives -1.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser current = parsers.get(i);
            final int result = parser.a(current);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    @NonNull
    @RequiresApi(api = 1)
    public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Same mark as in b, so e's parsers can each be reset to the start of the stream.
        is.mark(5242880);
        final InputStream finalIs = is;
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // The same buffer object is passed to every parser, and there is no reset step between
        // them here.
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    @NonNull
    private static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> parsers,
                                                 g_2 parser) throws IOException {
        // Same first-match walk as c, using UNKNOWN as the "no answer" value; an empty list
        // returns UNKNOWN.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser current = parsers.get(i);
            final ImageHeaderParser.ImageType result = parser.a(current);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * One orientation lookup against one parser; -1 tells c to try the next parser.
     */
    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * One type lookup against one parser; UNKNOWN tells g to try the next parser.
     */
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;

    }
}
