/*
 * Connects the public receiver-file API to a wrapped proxy inherited from SsiInterfaceBase. The
 * synchronous methods turn each IReceiverFileInfo into its ReceiverFileInfoProxy and pass it to
 * that proxy. Each begin method builds a Thread subclass by reflection, passes it this object, the
 * callback and its inputs, then starts it and returns at once. Helper classes come from lookup
 * calls and are built by reflection. Any failure is unwrapped from its reflection wrapper and
 * rethrown unchecked through sneakyThrow. Import and delete refuse file infos that are not of the
 * looked-up class and throw an SsiException with code -1.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.files;

import java.util.ArrayList;

import welvavex.jssi.driver.androidservice.catalyst.CatalystClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.electronicbubble.BubbleClassLookup;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IFileImportProgressListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiReceiverFilesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ReceiverFileInfoProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ReceiverFileInfoVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ReceiverFileListContainerProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.files.IFileImportProgressListener;
import welvavex.jssi.interfaces.gnss.files.IReceiverFileInfo;
import welvavex.jssi.interfaces.gnss.files.ISsiReceiverFiles;
import welvavex.jssi.interfaces.gnss.files.ReceiverFileListContainer;

public class SsiReceiverFiles extends SsiInterfaceBase<ISsiReceiverFilesProxy> implements ISsiReceiverFiles {

   /**
    * Only decryptString reads these four fields. offsetKey is always paired with 437966854, so the
    * two cancel to zero.
    */
   private static int offsetKey = -437966854;
   private static int firstCharKey = -1848785650;
   private static byte[] encodedChars = {-102, -116, 47, -93, -101, 71, -100, -51, -21, -93, 50, 127, 62, 51, -99, 125, 78, -89,
         73, -89, -98, -100, 56, -115, 108, -20, 49, -94, -101, -99, 55, -109, 0};
   private static int lengthKey = 75;

   /**
    * Assigned once in the constructor and never replaced, so adding and removing listeners depend
    * on construction having succeeded.
    */
   private ListenerHolder<IFileImportProgressListener, IFileImportProgressListenerProxy> listenerRegistry;

   public SsiReceiverFiles(ISensor sensor) {
      super(sensor);
      try {
         ListenerHolder holder;
         try {
            Object[] args = {this};
            // The holder class takes this object as its only constructor argument.
            holder = (ListenerHolder) ((Class) BubbleClassLookup.lookup(72, 604, '\0'))
                  .getDeclaredConstructor(SsiReceiverFiles.class).newInstance(args);
         } catch (Throwable e) {
            // Reflection wraps a constructor's own exception, so its cause is rethrown to let
            // callers see the real failure. Any throwable that has a cause is unwrapped this way,
            // not just reflection wrappers.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         listenerRegistry = holder;
      } catch (Throwable thrown) {
         // Checked throwables escape undeclared here, so construction can fail with an exception
         // the signature does not list.
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void addFileImportProgressListener(IFileImportProgressListener fileImportProgressListener) {
      listenerRegistry.addListener(fileImportProgressListener);
   }

   @Override // ISsiReceiverFiles
   public void removeFileImportProgressListener(IFileImportProgressListener fileImportProgressListener) {
      listenerRegistry.removeListener(fileImportProgressListener);
   }

   @Override // ISsiReceiverFiles
   public void importFile(IReceiverFileInfo receiverFileInfo, String string) {
      try {
         // Only instances of the looked-up class carry a proxy that can be unwrapped, so any other
         // implementation, or null, is refused before the proxy is touched.
         if (!((Class) CatalystClassLookup.lookup('\0', 55, 1277)).isInstance(receiverFileInfo)) {
            throw new SsiException(decryptString((short) 22, (byte) -80, 1848785735, -42, 437966854).intern(), -1);
         }
         ISsiReceiverFilesProxy filesProxy = this.wrappedProxy;
         ReceiverFileInfoProxy receiverFileInfoProxy;
         try {
            // Calls the public no-argument method "c" on the file info and casts the result to the
            // proxy type that the wrapped proxy accepts.
            receiverFileInfoProxy = (ReceiverFileInfoProxy) ((Class) CatalystClassLookup.lookup('\0', 55, 1277))
                  .getMethod("c", null).invoke(receiverFileInfo, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         filesProxy.importFile(receiverFileInfoProxy, string);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void cancelImport() {
      // Forwards straight to the proxy with no exception wrapping, unlike the other synchronous
      // methods.
      wrappedProxy.cancelImport();
   }

   @Override // ISsiReceiverFiles
   public ReceiverFileListContainer readFileList() {
      try {
         ArrayList arrayList = new ArrayList<>();
         // The proxy call is made once, and the same container supplies both the file vector and
         // the available-memory figure. That keeps the two values consistent with each other.
         ReceiverFileListContainerProxy receiverFileListContainerProxy = wrappedProxy.readFileList();
         ReceiverFileInfoVector receiverFileInfoVector = receiverFileListContainerProxy.getList();
         // An empty vector gives an empty list, but the container is still built and returned.
         for (int i2 = 0; i2 < receiverFileInfoVector.size(); ++i2) {
            ReceiverFileInfoProxy receiverFileInfoProxy = receiverFileInfoVector.get(i2);
            Object fileInfo;
            try {
               Object[] args = {receiverFileInfoProxy};
               // Wraps each proxy in a new instance of the same class that importFile and
               // deleteFile accept, so the returned infos can be passed back to those methods.
               fileInfo = ((Class) CatalystClassLookup.lookup('\0', 55, 1277))
                     .getDeclaredConstructor(ReceiverFileInfoProxy.class).newInstance(args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            arrayList.add(fileInfo);
         }
         ReceiverFileListContainer receiverFileListContainer = new ReceiverFileListContainer(arrayList, receiverFileListContainerProxy.getAvailableMemory());
         return receiverFileListContainer;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void beginImportFile(final IReceiverFileInfo receiverFileInfo, final String string, final AsyncCallback<Void> asyncCallback) {
      try {
         Object task;
         try {
            // The array is filled from the end, but the order still matches the constructor's
            // parameters (this, file info, target string).
            Object[] args = new Object[3];
            args[2] = string;
            args[1] = receiverFileInfo;
            args[0] = this;
            task = ((Class) BubbleClassLookup.lookup(72, 822, '\0'))
                  .getDeclaredConstructor(SsiReceiverFiles.class, IReceiverFileInfo.class, String.class)
                  .newInstance(args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         Thread thread;
         try {
            Object[] args = new Object[3];
            args[2] = task;
            args[1] = asyncCallback;
            args[0] = this;
            // The thread class's constructor takes the task type from the same lookup as above, so
            // both lookups must resolve consistently or getDeclaredConstructor fails.
            thread = (Thread) ((Class) BubbleClassLookup.lookup(72, 750, '\u9b14'))
                  .getDeclaredConstructor(SsiReceiverFiles.class, AsyncCallback.class, (Class) BubbleClassLookup.lookup(72, 822, '\0'))
                  .newInstance(args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         // start returns at once, and the outcome reaches the caller only through asyncCallback,
         // which runs on the new thread.
         thread.start();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void beginReadFileList(final AsyncCallback<ReceiverFileListContainer> asyncCallback) {
      try {
         Thread thread;
         try {
            Object[] args = new Object[3];
            // This operation has no input, so null fills the Void-typed third constructor
            // parameter.
            args[2] = null;
            args[1] = asyncCallback;
            args[0] = this;
            thread = (Thread) ((Class) FilesClassLookup.lookup('\uf4aa', 72, 144))
                  .getDeclaredConstructor(SsiReceiverFiles.class, AsyncCallback.class, Void.class).newInstance(args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         thread.start();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void beginCancelImport(final AsyncCallback<Void> asyncCallback) {
      try {
         Thread thread;
         try {
            Object[] args = new Object[3];
            args[2] = null;
            args[1] = asyncCallback;
            args[0] = this;
            // Same construction as beginReadFileList, but with a different looked-up thread class.
            thread = (Thread) ((Class) FilesClassLookup.lookup('\0', 72, 0))
                  .getDeclaredConstructor(SsiReceiverFiles.class, AsyncCallback.class, Void.class).newInstance(args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         thread.start();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void beginDeleteFile(final IReceiverFileInfo receiverFileInfo, final AsyncCallback<Void> asyncCallback) {
      try {
         Thread thread;
         try {
            Object[] args = new Object[3];
            // The file info is handed to the thread as it is. No class check or unwrapping happens
            // here, unlike deleteFile.
            args[2] = receiverFileInfo;
            args[1] = asyncCallback;
            args[0] = this;
            thread = (Thread) ((Class) FilesClassLookup.lookup('\ua72a', 72, 72))
                  .getDeclaredConstructor(SsiReceiverFiles.class, AsyncCallback.class, IReceiverFileInfo.class)
                  .newInstance(args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         thread.start();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override // ISsiReceiverFiles
   public void deleteFile(IReceiverFileInfo receiverFileInfo) {
      try {
         // Same check as importFile, written the other way round: a match returns early, and
         // everything else falls through to the exception below.
         if (((Class) CatalystClassLookup.lookup('\0', 55, 1277)).isInstance(receiverFileInfo)) {
            ISsiReceiverFilesProxy filesProxy = this.wrappedProxy;
            ReceiverFileInfoProxy receiverFileInfoProxy;
            try {
               receiverFileInfoProxy = (ReceiverFileInfoProxy) ((Class) CatalystClassLookup.lookup('\0', 55, 1277))
                     .getMethod("c", null).invoke(receiverFileInfo, null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            filesProxy.deleteFile(receiverFileInfoProxy);
            return;
         }
         // Reached for a null or foreign file info. The message comes from decryptString and the
         // error code is -1.
         throw new SsiException(decryptString((short) 22, (byte) -80, 1848785735, -42, 437966854).intern(), -1);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Static accessor for the wrapped proxy.
   public static ISsiInterfaceProxy getWrappedProxy(SsiReceiverFiles files) {
      // A null argument causes a NullPointerException here.
      ISsiInterfaceProxy proxy = files.wrappedProxy;
      return proxy;
   }

   // Static accessor for the wrapped proxy.
   public static ISsiInterfaceProxy getWrappedProxyCopy(SsiReceiverFiles files) {
      // Returns the same field reference as getWrappedProxy, so the caller gets the same proxy
      // object.
      ISsiInterfaceProxy proxy = files.wrappedProxy;
      return proxy;
   }

   // Decodes a string from encodedChars; the arguments are not read.
   private static String decryptString(short addend, byte mask, int charBase, int lengthDelta, int offsetBase) {
      StringBuilder stringBuilder = new StringBuilder();
      // lengthKey is 75, so length is 33. That is not -1, so the table-driven length branch below
      // is skipped.
      int length = lengthKey - 42;
      boolean lengthFromTable = length == -1;
      if (lengthFromTable) {
         length = (byte) (encodedChars[offsetKey + 437966854] + lengthKey);
      }
      if (length > 0) {
         // With length 33 and offsetKey cancelling the constant, index starts at 31, one below the
         // array's last slot.
         int index = 437966854 + length - 2 + offsetKey + (lengthFromTable ? 1 : 0);
         // The first character comes from firstCharKey plus a fixed constant alone, with no table
         // entry.
         char c2 = (char) (firstCharKey + 1848785735);
         stringBuilder.append(c2);
         for (int i2 = 1; i2 < length; ++i2) {
            // Each later character adds a delta taken from encodedChars, read backward from index
            // 31 down to 0. That makes 32 deltas for the remaining 32 characters.
            c2 += (byte) (encodedChars[index] + 22) ^ 0xffffffb0;
            index--;
            stringBuilder.append(c2);
         }
      }
      return stringBuilder.toString();
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked at runtime, so no ClassCastException occurs and the original
      // throwable propagates. The RuntimeException return type is never produced; it only lets
      // callers write "throw sneakyThrow(...)" to satisfy flow analysis.
      throw (T) thrown;
   }

}
