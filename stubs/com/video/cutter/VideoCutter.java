package com.video.cutter;

import android.content.Context;

import com.video.cutter.listener.ProgressListener;

import org.mp4parser.Container;
import org.mp4parser.IsoFile;
import org.mp4parser.PropertyBoxParserImpl;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Mp4TrackImpl;
import org.mp4parser.muxer.RandomAccessSource;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * Stand-in for the video cutter library (not served here): copies the part of an MP4 between
 * its start and end into the output path with org.mp4parser, without re-encoding. Both ends snap back to
 * the video's key frames, so consecutive parts meet; an end past the video means "to the end".
 */
public class VideoCutter {
    public final Context context;
    /** The input video. */
    public UriSource source;
    /** Where the part starts and ends, in milliseconds. */
    public long startMs, endMs;
    /** The file the part is written to. */
    public String outputPath;
    /** Told how far the cut has come. */
    public ProgressListener progressListener;

    public VideoCutter(Context context) {
        this.context = context;
    }

    /** Cuts the part. */
    public void cut() throws IOException {
        FileInputStream input = source.open();
        final FileChannel channel = input.getChannel();
        // mdat is read on demand through this source instead of being parsed into memory
        RandomAccessSource samples = new RandomAccessSource() {
            @Override
            public ByteBuffer get(long offset, long size) throws IOException {
                ByteBuffer buffer = ByteBuffer.allocate((int) size);
                while (buffer.hasRemaining() && channel.read(buffer, offset + buffer.position()) > 0) {
                }
                buffer.flip();
                return buffer;
            }

            @Override
            public void close() {
            }
        };
        IsoFile isoFile = new IsoFile(channel, new PropertyBoxParserImpl().skippingBoxes("mdat"));
        Movie movie = new Movie();
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            movie.addTrack(new Mp4TrackImpl(trackBox.getTrackHeaderBox().getTrackId(), isoFile, samples, "input"));
        }
        double start = startMs / 1000.0;
        double end = endMs / 1000.0;
        for (Track track : movie.getTracks()) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                start = snapToSyncSample(track, start);
                end = snapToSyncSample(track, end);
            }
        }
        Movie clipped = new Movie();
        for (Track track : movie.getTracks()) {
            clipped.addTrack(new ClippedTrack(track, sampleAt(track, start), sampleAt(track, end)));
        }
        progressListener.onProgress(0.5f);
        Container container = new DefaultMp4Builder().build(clipped);
        FileOutputStream out = new FileOutputStream(outputPath);
        try {
            container.writeContainer(out.getChannel());
        } finally {
            out.close();
            input.close();
        }
        progressListener.onProgress(1f);
    }

    /** The time of the last key frame at or before the given time, or the track's end past it. */
    private static double snapToSyncSample(Track track, double time) {
        long[] durations = track.getSampleDurations();
        long[] syncSamples = track.getSyncSamples();
        double timescale = track.getTrackMetaData().getTimescale();
        double current = 0;
        double snapped = 0;
        for (int i = 0; i < durations.length; i++) {
            if (current > time) {
                return snapped;
            }
            if (Arrays.binarySearch(syncSamples, i + 1) >= 0) {
                snapped = current;
            }
            current += durations[i] / timescale;
        }
        return time >= current ? current : snapped;
    }

    /** The index of the first sample that starts at or after the given time. */
    private static long sampleAt(Track track, double time) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double current = 0;
        int i = 0;
        while (i < durations.length && current < time) {
            current += durations[i++] / timescale;
        }
        return i;
    }
}
