/*
 * Decodes a GIF byte stream on a background thread into a linked list of full-canvas Android
 * Bitmaps, and reports each finished frame to the listener, cast to GifView. run picks the stream
 * or wraps the raw bytes, then decode reads the header and logical screen and loops over blocks (0
 * skipped, 33 extensions, 44 images, 59 end). Each image is LZW-decoded into index bytes,
 * composited over earlier frames by the previous disposal mode, and appended as a GifFrame.
 * Graphic-control values wait in fields until the next image uses them and are then reset, and the
 * status field is the error flag that every reader sets and every loop checks.
 */
package app.gif;

import android.graphics.Bitmap;

import app.boot.KeyResolver;
import widget.GifView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Objects;

/**
 * Extends Thread so decoding can run off the caller's thread through start(); the data comes from
 * either constructor.
 */
public class GifDecoder extends Thread {
   /**
    * Height of the previous image's rectangle; with lastRectLeft, lastRectTop and lastRectWidth it
    * marks the area that disposal mode 2 clears on the next frame.
    */
   public int lastRectHeight;
   public Bitmap currentFrame;
   public Bitmap lastBitmap;
   public int transparentIndex;
   /**
    * LZW dictionary: prefix holds each code's preceding code and suffix its last index byte, both
    * sized for 4096 codes, the most a 12-bit code can name.
    */
   public short[] prefix;
   public byte[] suffix;
   /**
    * Holds one decoded string in reverse while it is popped into pixels; it is one slot larger
    * than the dictionary.
    */
   public byte[] pixelStack;
   /**
    * Color indices for the current image, row by row as stored; reused across frames and only
    * reallocated when a larger image arrives.
    */
   public byte[] pixels;
   /**
    * Head of the singly linked frame list; new frames are appended at the tail, and getFrame
    * counts from here.
    */
   public GifFrame frameHead;
   public int frameCount;
   /**
    * 0 while decoding goes well, 1 after a read or format error, 2 when decode found no stream,
    * and -1 once the block loop has finished; isError treats any nonzero value, -1 included, as an
    * error.
    */
   public int status;
   public int width;
   public int height;
   /**
    * Either the image's local table or the global one itself, so the transparency write below
    * reaches the global table and must be undone after the frame.
    */
   public int[] activeColorTable;
   public int backgroundIndex;
   public boolean hasGlobalTable;
   public int backgroundColor;
   public int lastBgColor;
   public boolean interlace;
   public int frameLeft;
   public int frameTop;
   public int frameWidth;
   public int frameHeight;
   public int globalTableSize;
   public int lastRectLeft;
   public int[] globalColorTable;
   public int lastRectTop;
   public int lastRectWidth;
   public GifFrame currentNode = null;
   public boolean stopped = false;
   /**
    * Holds one data sub-block; the length byte is at most 255, so 256 bytes fit every block.
    */
   public byte[] block = new byte[256];
   public int blockSize = 0;
   /**
    * Disposal mode from the latest graphic control extension, passed to the next frame through
    * lastDispose; 0 means no extension preceded the image.
    */
   public int dispose = 0;
   public int lastDispose = 0;
   public boolean transparency = false;
   public int delay = 0;
   public AvatarClickListener listener = null;
   /**
    * Encoded bytes from the first constructor; run wraps them in a stream and clears this field.
    */
   public byte[] rawData = null;
   public InputStream input;

   /**
    * Keeps the bytes for run to wrap; calling decode directly before run finds no stream and
    * returns 2.
    */
   public GifDecoder(byte[] rawData, AvatarClickListener listener) {
      this.rawData = rawData;
      this.listener = listener;
   }

   public final boolean isError() {
      return this.status != 0;
   }

   /**
    * Drops every frame bitmap by advancing frameHead past each node, so frameHead ends null and
    * getFrame then returns null; it also closes the stream, ignoring a failing close, and forgets
    * the raw bytes.
    */
   public void recycle() {
      GifFrame frame = this.frameHead;

      while (frame != null) {
         frame.bitmap = null;
         frame = this.frameHead.next;
         this.frameHead = frame;
      }

      InputStream input = this.input;
      if (input != null) {
         try {
            input.close();
         } catch (Exception e) {
         }

         this.input = null;
      }

      this.rawData = null;
   }

   /**
    * Walks index links from the head; an index past the end, or a negative one that the counter
    * never matches, runs off the list and returns null. With three frames, getFrame(2) gives the
    * third and getFrame(3) gives null.
    */
   public Bitmap getFrame(int index) {
      GifFrame frame = this.frameHead;
      int i = 0;

      while (frame != null && i != index) {
         frame = frame.next;
         ++i;
      }

      if (frame == null) {
         return null;
      }

      return frame.bitmap;
   }

   public Bitmap getFirstFrame() {
      return this.getFrame(0);
   }

   /**
    * Returns 0 to 255, or -1 at the end of the stream as InputStream.read does; only an exception
    * sets status 1, so the end of data shows up when a caller rejects the -1, for example as an
    * unknown block type.
    */
   public final int readByte() {
      int value;
      try {
         value = this.input.read();
      } catch (Exception e) {
         this.status = 1;
         value = 0;
      }

      return value;
   }

   /**
    * Reads one length-prefixed sub-block into block and returns the bytes read. The length goes
    * into blockSize first so skipChunk can see a 0 terminator; at end of stream it becomes -1 and
    * 0 is returned.
    */
   public final int readBlock() {
      int size = this.blockSize = this.readByte();
      int total = 0;
      if (size > 0) {
         try {
            // read may deliver fewer bytes than asked, so it is repeated until the block is full
            // or the stream ends.
            while (total < this.blockSize) {
               int count = this.input.read(this.block, total, this.blockSize - total);
               if (count == -1) {
                  break;
               }

               total += count;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // A block cut short by the end of the stream marks the whole decode as failed.
         if (total < this.blockSize) {
            this.status = 1;
         }
      }

      return total;
   }

   /**
    * Reads colorCount RGB triples in a single read call and packs each into an opaque ARGB int; a
    * short read sets status 1 and returns null.
    */
   public final int[] readColorTable(int colorCount) {
      int byteCount = colorCount * 3;
      byte[] bytes = new byte[byteCount];
      int read;

      try {
         read = this.input.read(bytes);
      } catch (Exception e) {
         e.printStackTrace();
         read = 0;
      }

      int[] table;
      if (read < byteCount) {
         this.status = 1;
         table = null;
      } else {
         // The table has 256 entries whatever colorCount is, so any index byte is in range;
         // entries past colorCount stay 0 and composite like the transparent entry.
         table = new int[256];
         int offset = 0;

         for (int i = 0; i < colorCount; ++i) {
            int red = bytes[offset++] & 255;
            int green = bytes[offset++] & 255;
            int blue = bytes[offset++] & 255;
            // Alpha is forced to 0xFF, so a real color is never 0; the bytes 0x12, 0x34, 0x56 give
            // 0xFF123456.
            table[i] = red << 16 | 0xff000000 | green << 8 | blue;
         }
      }

      return table;
   }

   /**
    * Little-endian 16-bit value: Java evaluates the left read first, so that is the low byte, and
    * the bytes 0x40, 0x01 give 320.
    */
   public final int readShort() {
      return this.readByte() | this.readByte() << 8;
   }

   /**
    * Runs the whole parse, builds every frame and returns the final status; the frame list and
    * global table from any earlier run are dropped first.
    */
   public final int decode() {
      this.status = 0;
      this.frameCount = 0;
      this.frameHead = null;
      this.globalColorTable = null;
      if (this.input != null) {
         String header = "";

         for (int i = 0; i < 6; ++i) {
            header = new StringBuilder().append(header).append((char) this.readByte()).toString();
         }

         // A header that doesn't start with the resolved key sets status 1, which skips the screen
         // descriptor and the block loop.
         if (!header.startsWith(KeyResolver.resolveKey("", ""))) {
            this.status = 1;
         } else {
            this.width = this.readShort();
            this.height = this.readShort();
            // Width and height must be positive and their product must fit an int, because each
            // frame's canvas is one int array of width*height.
            if (this.width <= 0 || this.height <= 0 || (long) this.width * this.height > Integer.MAX_VALUE) {
               this.status = 1;
            }

            int packed = this.readByte();
            // Bit 7 says a global table follows; the low three bits n give 2 << n entries, from 2
            // for n=0 to 256 for n=7.
            this.hasGlobalTable = (packed & 128) != 0;
            this.globalTableSize = 2 << (packed & 7);
            this.backgroundIndex = this.readByte();
            // The byte after the background index is read and ignored.
            this.readByte();
            if (this.hasGlobalTable && !this.isError()) {
               this.globalColorTable = this.readColorTable(this.globalTableSize);
               if (this.globalColorTable != null) {
                  // backgroundIndex is at most 255 and the table has 256 entries, so this lookup
                  // stays in range.
                  this.backgroundColor = this.globalColorTable[this.backgroundIndex];
               }
            }
         }

         if (!this.isError()) {
            boolean done = false;

            // Each pass reads one block introducer; only the trailer (59) ends the loop normally,
            // and any unknown byte, including -1 at end of stream, sets status 1.
            while (!done && !this.isError()) {
               int blockType = this.readByte();
               if (blockType != 0) {
                  if (blockType != 33) {
                     if (blockType != 44) {
                        if (blockType != 59) {
                           this.status = 1;
                        } else {
                           done = true;
                        }
                     } else {
                        // image descriptor
                        this.frameLeft = this.readShort();
                        this.frameTop = this.readShort();
                        this.frameWidth = this.readShort();
                        this.frameHeight = this.readShort();
                        // Same layout as the screen flags, plus bit 6 for interlaced row order.
                        int packed = this.readByte();
                        boolean hasLocalTable = (packed & 128) != 0;
                        this.interlace = (packed & 64) != 0;
                        int localTableSize = 2 << (packed & 7);
                        if (hasLocalTable) {
                           this.activeColorTable = this.readColorTable(localTableSize);
                        } else {
                           this.activeColorTable = this.globalColorTable;
                           // With the global table, a background index equal to the transparent
                           // index makes the background transparent, and disposal mode 2 later
                           // fills with it through lastBgColor.
                           if (this.backgroundIndex == this.transparentIndex) {
                              this.backgroundColor = 0;
                           }
                        }

                        int savedColor;
                        // The transparent entry is zeroed in place so the composite loop skips it;
                        // the old value is kept in savedColor and put back once the frame is
                        // built.
                        if (this.transparency && this.activeColorTable != null) {
                           savedColor = this.activeColorTable[this.transparentIndex];
                           this.activeColorTable[this.transparentIndex] = 0;
                        } else {
                           savedColor = 0;
                        }

                        // A missing table (no local table and no global one, or a short local
                        // read) or an oversized rectangle stops decoding.
                        if (this.activeColorTable == null || (long) this.frameWidth * this.frameHeight > Integer.MAX_VALUE) {
                           this.status = 1;
                        }

                        if (!this.isError()) {
                           int pixelTotal = this.frameWidth * this.frameHeight;
                           byte[] pixels = this.pixels;
                           if (pixels == null || pixels.length < pixelTotal) {
                              this.pixels = new byte[pixelTotal];
                           }

                           // The dictionary arrays are allocated on the first image and then
                           // reused for every later one.
                           if (this.prefix == null) {
                              this.prefix = new short[4096];
                           }

                           if (this.suffix == null) {
                              this.suffix = new byte[4096];
                           }

                           if (this.pixelStack == null) {
                              this.pixelStack = new byte[4097];
                           }

                           // LZW-decode the image data into colour indices
                           int dataSize = this.readByte();
                           // dataSize is the minimum code size: for dataSize 8, clear is 256,
                           // end-of-information 257 and the first new code 258, and codes start 9
                           // bits wide with mask 511.
                           int clear = 1 << dataSize;
                           int endOfInformation = clear + 1;
                           int firstFreeCode = clear + 2;
                           int initialCodeSize = dataSize + 1;
                           int initialMask = (1 << initialCodeSize) - 1;

                           // Each root code decodes to its own index, with no prefix.
                           for (int code = 0; code < clear; ++code) {
                              this.prefix[code] = 0;
                              this.suffix[code] = (byte) code;
                           }

                           int decoded = 0;
                           int top = 0;
                           int bits = 0;
                           int first = 0;
                           int datum = 0;
                           int count = 0;
                           int blockIndex = 0;
                           int pixelIndex = 0;
                           int codeMask = initialMask;
                           int codeSize = initialCodeSize;
                           int nextCode = firstFreeCode;
                           int oldCode = -1;

                           // Each iteration either pulls a byte into the bit buffer, handles a
                           // control code or emits one pixel; the loop ends when the image is full
                           // or the data stops.
                           while (decoded < pixelTotal) {
                              int code;
                              // top counts pixels still on the stack, and a new code is read only
                              // once the stack is empty.
                              if (top == 0) {
                                 // Bytes enter datum above the bits already held, so codes are
                                 // taken least-significant-bit first and may span sub-block
                                 // boundaries.
                                 if (bits < codeSize) {
                                    if (count == 0) {
                                       count = this.readBlock();
                                       // A zero-length terminator or a failed read ends the image
                                       // early; the pixels left over are zero-filled below.
                                       if (count <= 0) {
                                          break;
                                       }

                                       blockIndex = 0;
                                    }

                                    datum += (this.block[blockIndex] & 255) << bits;
                                    bits += 8;
                                    ++blockIndex;
                                    --count;
                                    continue;
                                 }

                                 code = datum & codeMask;
                                 datum >>= codeSize;
                                 bits -= codeSize;
                                 // A code beyond the next free slot can't be decoded, and
                                 // end-of-information ends the image.
                                 if (code > nextCode || code == endOfInformation) {
                                    break;
                                 }

                                 // Clear restarts the dictionary and the code width, and the code
                                 // after it is handled as a first code.
                                 if (code == clear) {
                                    oldCode = -1;
                                    nextCode = firstFreeCode;
                                    codeMask = initialMask;
                                    codeSize = initialCodeSize;
                                    continue;
                                 }

                                 // The first code after a clear is a root code: its index is
                                 // emitted alone and becomes both oldCode and the first byte for
                                 // the next entry.
                                 if (oldCode == -1) {
                                    this.pixelStack[top] = this.suffix[code];
                                    oldCode = code;
                                    first = oldCode;
                                    ++top;
                                    continue;
                                 }

                                 int inCode;
                                 // A code equal to the next free slot is not yet defined. Its
                                 // string is the previous string plus that string's first byte, so
                                 // first is pushed and oldCode is expanded.
                                 if (code == nextCode) {
                                    this.pixelStack[top] = (byte) first;
                                    inCode = oldCode;
                                    ++top;
                                 } else {
                                    inCode = code;
                                 }

                                 // Following prefix links pushes the string's bytes last to first,
                                 // so popping the stack emits them in order.
                                 while (inCode > clear) {
                                    this.pixelStack[top] = this.suffix[inCode];
                                    inCode = this.prefix[inCode];
                                    ++top;
                                 }

                                 byte[] suffix = this.suffix;
                                 // After the walk inCode is a root, whose suffix is the first
                                 // index of the string.
                                 first = suffix[inCode] & 255;
                                 // Once all 4096 codes are in use, decoding of this image stops
                                 // here, and the rest of its pixels are zero-filled.
                                 if (nextCode >= 4096) {
                                    break;
                                 }

                                 // The new entry is oldCode's string followed by this string's
                                 // first byte.
                                 byte firstByte = this.pixelStack[top] = (byte) first;
                                 this.prefix[nextCode] = (short) oldCode;
                                 suffix[nextCode] = firstByte;
                                 ++nextCode;
                                 // Reaching a power of two widens codes by one bit: at nextCode
                                 // 512 with mask 511, codeSize becomes 10 and mask 1023. The 4096
                                 // limit keeps codes at most 12 bits wide.
                                 if ((nextCode & codeMask) == 0 && nextCode < 4096) {
                                    ++codeSize;
                                    codeMask += nextCode;
                                 }

                                 ++top;
                              } else {
                                 // While stacked pixels remain no code is read, and oldCode is
                                 // carried over unchanged.
                                 code = oldCode;
                              }

                              // Each iteration emits exactly one pixel from the top of the stack.
                              --top;
                              this.pixels[pixelIndex] = this.pixelStack[top];
                              ++decoded;
                              ++pixelIndex;
                              oldCode = code;
                           }

                           // Pixels that got no data are set to index 0.
                           for (; pixelIndex < pixelTotal; ++pixelIndex) {
                              this.pixels[pixelIndex] = 0;
                           }

                           // Skips any sub-blocks left after the image data, up to their
                           // terminator.
                           this.skipChunk();
                           if (!this.isError()) {
                              ++this.frameCount;
                              this.currentFrame = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
                              // The canvas starts fully transparent unless a disposal mode copies
                              // an earlier frame in.
                              int[] dest = new int[this.width * this.height];
                              int lastDispose = this.lastDispose;
                              // lastDispose 1 keeps the previous frame as the base, 2 keeps it but
                              // clears its rectangle, 3 bases the canvas on an older frame, and 0
                              // leaves the canvas empty.
                              if (lastDispose > 0) {
                                 // dispose 3 restores the frame before the previous one
                                 if (lastDispose == 3) {
                                    // frameCount already includes this frame. For the fourth
                                    // frame, previous goes from 2 to 1, so the second frame is
                                    // copied; for the second frame there is none, and the canvas
                                    // stays empty.
                                    int previous = this.frameCount - 2;
                                    if (previous > 0) {
                                       --previous;
                                       this.lastBitmap = this.getFrame(previous);
                                    } else {
                                       this.lastBitmap = null;
                                    }
                                 }

                                 Bitmap lastBitmap = this.lastBitmap;
                                 if (lastBitmap != null) {
                                    int width = this.width;
                                    lastBitmap.getPixels(dest, 0, width, 0, 0, width, this.height);
                                    // dispose 2 fills the previous frame area with the background
                                    if (this.lastDispose == 2) {
                                       // The cleared area gets the previous frame's background
                                       // color, unless this frame uses transparency, in which case
                                       // it becomes transparent.
                                       int fillColor = !this.transparency ? this.lastBgColor : 0;

                                       for (int row = 0; row < this.lastRectHeight; ++row) {
                                          int y = this.lastRectTop + row;
                                          if (y >= this.height) {
                                             break;
                                          }

                                          // Each cleared row is cut at the canvas's right edge,
                                          // and rows past the bottom end the loop.
                                          int index = y * this.width + this.lastRectLeft;
                                          int rowEnd = this.lastRectWidth + index;
                                          int rowLimit = (y + 1) * this.width;
                                          if (rowLimit < rowEnd) {
                                             rowEnd = rowLimit;
                                          }

                                          for (; index < rowEnd; ++index) {
                                             dest[index] = fillColor;
                                          }
                                       }
                                    }
                                 }
                              }

                              // interlaced images are stored in four passes
                              int line = 0;
                              int increment = 8;
                              int pass = 1;

                              for (int row = 0; row < this.frameHeight; ++row) {
                                 int nextLine;
                                 if (this.interlace) {
                                    if (line >= this.frameHeight) {
                                       ++pass;
                                       if (pass != 2) {
                                          if (pass != 3) {
                                             if (pass == 4) {
                                                line = 1;
                                                increment = 2;
                                             }
                                          } else {
                                             line = 2;
                                             increment = 4;
                                          }
                                       } else {
                                          line = 4;
                                       }
                                    }

                                    nextLine = line + increment;
                                 } else {
                                    // Without interlacing, line simply equals row.
                                    nextLine = line;
                                    line = row;
                                 }

                                 // Lines below the canvas are dropped and each row is clipped at
                                 // the right edge; sourceIndex follows stored order, not screen
                                 // order.
                                 int y = line + this.frameTop;
                                 if (y < this.height) {
                                    int width = this.width;
                                    int rowStart = y * width;
                                    int destIndex = this.frameLeft + rowStart;
                                    int frameWidth = this.frameWidth;
                                    int destEnd = destIndex + frameWidth;
                                    int rowLimit = rowStart + width;
                                    if (rowLimit < destEnd) {
                                       destEnd = rowLimit;
                                    }

                                    int sourceIndex = frameWidth * row;

                                    while (destIndex < destEnd) {
                                       int colorIndex = this.pixels[sourceIndex] & 255;
                                       int color = this.activeColorTable[colorIndex];
                                       // Zero entries, meaning the transparent one and any
                                       // unfilled table slots, leave the earlier canvas pixel
                                       // showing.
                                       if (color != 0) {
                                          dest[destIndex] = color;
                                       }

                                       ++destIndex;
                                       ++sourceIndex;
                                    }
                                 }

                                 line = nextLine;
                              }

                              // The canvas becomes the frame bitmap at 4 bits per channel; the int
                              // array itself is not kept.
                              Bitmap bitmap = this.currentFrame = Bitmap.createBitmap(dest, this.width, this.height, Bitmap.Config.ARGB_4444);
                              // The list has no tail pointer, so appending walks from the head;
                              // the first frame becomes both head and currentNode.
                              GifFrame frame = this.frameHead;
                              if (frame != null) {
                                 while (frame.next != null) {
                                    frame = frame.next;
                                 }

                                 frame.next = new GifFrame(this.currentFrame, this.delay);
                              } else {
                                 this.currentNode = this.frameHead = new GifFrame(bitmap, this.delay);
                              }

                              // Puts back the entry zeroed above, so the global table is intact
                              // for later images.
                              if (this.transparency) {
                                 this.activeColorTable[this.transparentIndex] = savedColor;
                              }

                              // This frame's disposal, rectangle, bitmap and background are saved
                              // for the next frame. The graphic-control values are reset so a
                              // following image without its own extension gets defaults.
                              this.lastDispose = this.dispose;
                              this.lastRectLeft = this.frameLeft;
                              this.lastRectTop = this.frameTop;
                              this.lastRectWidth = this.frameWidth;
                              this.lastRectHeight = this.frameHeight;
                              this.lastBitmap = this.currentFrame;
                              this.lastBgColor = this.backgroundColor;
                              this.dispose = 0;
                              this.transparency = false;
                              this.delay = 0;
                              ((GifView) this.listener).onDecodeFrame(true, this.frameCount);
                           }
                        }
                     }
                  } else {
                     // Extension label: 249 is graphic control and 255 is application; any other
                     // extension is skipped whole.
                     int label = this.readByte();
                     if (label != 249) {
                        if (label != 255) {
                           this.skipChunk();
                        } else {
                           // application extension
                           this.readBlock();
                           // The first sub-block of an application extension holds an 11-byte
                           // identifier. If it matches the resolved key, its sub-blocks are read
                           // until the terminator; otherwise they are skipped.
                           String appId = "";

                           for (int i = 0; i < 11; ++i) {
                              appId = new StringBuilder().append(appId).append((char) this.block[i]).toString();
                           }

                           if (appId.equals(KeyResolver.resolveKey("", ""))) {
                              do {
                                 this.readBlock();
                                 byte[] block = this.block;
                                 if (block[0] == 1) {
                                    byte lowByte = block[1];
                                    byte highByte = block[2];
                                 }
                              } while (this.blockSize > 0 && !this.isError());
                           } else {
                              this.skipChunk();
                           }
                        }
                     } else {
                        // graphic control extension
                        this.readByte();
                        // The block-size byte before the flags was skipped. Bits 2 to 4 give the
                        // disposal mode, with 0 promoted to 1 so that lastDispose 0 means only a
                        // missing extension; bit 0 flags transparency.
                        int packed = this.readByte();
                        this.dispose = (packed & 28) >> 2;
                        if (this.dispose == 0) {
                           this.dispose = 1;
                        }

                        this.transparency = (packed & 1) != 0;
                        // Delay is stored in hundredths of a second and scaled to milliseconds, so
                        // 5 becomes 50.
                        this.delay = this.readShort() * 10;
                        // The transparent index is read even when the flag is off; the terminator
                        // byte after it is then consumed.
                        this.transparentIndex = this.readByte();
                        this.readByte();
                     }
                  }
               }
            }

            if (this.frameCount < 0) {
               this.status = 1;
               Objects.requireNonNull(this.listener);
            } else {
               // frameCount only grows from 0, so this runs whenever the block loop ran, after the
               // trailer or after a mid-stream error: status becomes -1 and frame number -1 is
               // reported as the end signal.
               this.status = -1;
               ((GifView) this.listener).onDecodeFrame(true, -1);
            }
         }

         // The stream is closed after any decode that had one, even when the header was rejected.
         try {
            this.input.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         // With no stream nothing is read, and decode returns 2.
         this.status = 2;
         Objects.requireNonNull(this.listener);
      }

      return this.status;
   }

   /**
    * Reads sub-blocks until a zero-length one, an error or the end of the stream, where blockSize
    * is -1.
    */
   public final void skipChunk() {
      do {
         this.readBlock();
      } while (this.blockSize > 0 && !this.isError());

   }

   /**
    * An existing stream takes priority over raw bytes; with neither, run returns without decoding
    * and status keeps its value.
    */
   @Override
   public void run() {
      if (this.input != null) {
         this.decode();
      } else if (this.rawData != null) {
         this.input = new ByteArrayInputStream(this.rawData);
         this.rawData = null;
         this.decode();
      }

   }

   /**
    * The stream is read and then closed by decode, so the decoder takes it over after
    * construction.
    */
   public GifDecoder(InputStream input, AvatarClickListener listener) {
      this.input = input;
      this.listener = listener;
   }
}
