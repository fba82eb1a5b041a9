/*
 * Output kinds for MediaRecorder: the MP4 as recorded, or converted into GIF.
 */
package cn.j.athena;

public enum RecordType {
    Mp4,
    Gif
}
