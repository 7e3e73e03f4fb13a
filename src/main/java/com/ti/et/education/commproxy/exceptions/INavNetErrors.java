package com.ti.et.education.commproxy.exceptions;

/**
 * Each constant is a message key, not display text, so several constants may share one key and the
 * same condition then shows the same message. Renaming a key string changes which message the user
 * sees.
 */
public interface INavNetErrors
{
	// / <summary>
	// / Could not connect to the device. Connect the device.
	// / </summary>
	public static final String DEVICE_NOT_CONNECTED = "Error.DeviceNotConnected";

	// / <summary>
	// / The device did not respond. Press the ON key on TI-Nspire CX handhelds
	// and other handhelds as needed.
	// / </summary>
	public static final String TI_NN_ERR_DEVICE_NOT_RESPONSE = "Error.DeviceNotResponse";

	// / <summary>
	// / The file could not be sent to the handhelds because it would fill the
	// available memory.
	// / You can: Cancel sending the file.
	// /
	// / Delete documents from that handheld to make room.
	// /
	// / </summary>
	public static final String TI_NN_ERR_STORAGE_FULL_MSG = "Error.Rename.DeviceDiskFull";

	// / <summary>
	// / An unknown exception has occurred. Try reconnecting the handheld and
	// repeating the operation.
	// / </summary>
	public static final String TI_NN_ERR_UNKNOWN_MSG = "Error.GenericCommFailure";

	// / <summary>
	// / Invalid argument. Version is greater than the required version
	// / </summary>
	public static final String TI_NN_ERR_VERSION_MSG = "Error.Version";

	// / <summary>
	// / Invalid argument. session is not subscribed
	// / </summary>
	public static final String TI_NN_ERR_NOT_SUBSCRIBED_MSG = "Error.NotSubscribed";

	// / <summary>
	// / session does not exist
	// / </summary>
	public static final String TI_NN_ERR_INVALID_SESSION_MSG = "Error.InvalidSession";

	// / <summary>
	// / The transmitted data is corrupted
	// / </summary>
	public static final String TI_NN_ERR_DATA_CORRUPTED_MSG = "Error.DataCorrupted";

	// / <summary>
	// / Memory allocation failure
	// / </summary>
	public static final String TI_NN_ERR_OUT_MEMORY_MSG = "Error.OutMemory";

	// / <summary>
	// / Connection no longer exists
	// / </summary>
	public static final String TI_NN_ERR_INVALID_CONNECTION_MSG = "Error.InvalidConnection";

	// / <summary>
	// / Connection transaction already started
	// / </summary>
	public static final String TI_NN_ERR_INCOMPLETE_TRANSACTION_MSG = "Error.IncompleteTransaction";

	// / <summary>
	// / Node does not respond
	// / </summary>
	public static final String TI_NN_ERR_NODE_UNRESPONSIVE_MSG = "Error.NodeUnresponsive";

	// / <summary>
	// / The buffer size is too small or exceeds the allocated size for the
	// request
	// / </summary>
	public static final String TI_NN_ERR_DATA_SIZE_EXCEEDED_MSG = "Error.DataSizeExceeded";

	// / <summary>
	// / NOT IMPLEMENTED or NOT SUPPORTED
	// / </summary>
	public static final String TI_NN_ERR_NOT_SUPPORTED_MSG = "Error.NotSupported";

	// / <summary>
	// / Operation not supported
	// / </summary>
	public static final String TI_NN_ERR_INVALID_OPERATION_MSG = "Error.InvalidOperation";

	// / <summary>
	// / File not found on the device
	// / </summary>
	public static final String TI_NN_ERR_FILE_NOT_FOUND_MSG = "Error.DeviceFileNotFound";

	// / <summary>
	// / Invalid argument
	// / </summary>
	public static final String TI_NN_ERR_ILLEGAL_ARGUMENT_MSG = "Error.IllegalArgument";

	// / <summary>
	// / Operation cancelled
	// / </summary>
	public static final String TI_NN_ERR_OPERATION_CANCELLED_MSG = "Error.OperationCancelled";

	// / <summary>
	// / Operation not supported, size query not initialized
	// / </summary>
	public static final String TI_NN_ERR_INVALID_STATE_MSG = "Error.InvalidState";

	// / <summary>
	// / Node does not exist in this connection or have already been opened
	// / </summary>
	public static final String TI_NN_ERR_INVALID_NODE_HANDLE_MSG = "Error.InvalidNodeHandle";

	// / <summary>
	// / The port is busy. Another operation is in progress
	// / </summary>
	public static final String TI_NN_ERR_BUSY_MSG = "Error.Busy";

	// / <summary>
	// / File is not a valid file
	// / </summary>
	public static final String TI_NN_ERR_RENAME_INVALID_FILE_MSG = "Error.RenameInvalidFile";

	// / <summary>
	// / File is not a valid file
	// / </summary>
	public static final String TI_NN_ERR_INVALID_FILE_MSG = "SendFile.UnsupportedFilesSkipped.Message";

	// / <summary>
	// / The Battery is low
	// / </summary>
	public static final String TI_NN_ERR_BATTERY_MSG = "Error.Battery";

	// / <summary>
	// / The Device it asleep and can't be awakened. Connect the unit or replace
	// the battery
	// / </summary>
	public static final String TI_NN_ERR_LOGIN_MSG = "Error.Login";

	// / <summary>
	// / Protocol not supported. Use a workaround or contact TI Technical Support
	// / </summary>
	public static final String TI_NN_ERR_PROTOCOL_MSG = "Error.Protocol";

	// / <summary>
	// / Done enumerating nodes
	// / </summary>
	public static final String TI_NN_ERR_ENUM_DONE_MSG = "Error.EnumDone";

	// / <summary>
	// / Destination file not found. Either the destination node does not exist
	// anymore, or its in a disconnected state.
	// / </summary>
	public static final String TI_NN_ERR_DEST_FILE_NOT_FOUND_MSG = "Error.DestinationFileNotFound";

	// / <summary>
	// / Could not send file because the filename was invalid.
	// / </summary>
	public static final String TI_NN_ERR_DEST_INVALID_FILE_MSG = "Error.DeviceFileXfer.Send.BadPath";

	// / <summary>
	// / File not accessible. Either then node was not opened or it has
	// disconnected
	// / </summary>
	public static final String TI_NN_ERR_FILE_NOT_ACCESSIBLE_MSG = "Error.DeviceFileXfer.PermissionDenied";

	// / <summary>
	// / Destination File is not accessible. Either then destination node was not
	// opened or it has disconnected
	// / </summary>
	public static final String TI_NN_ERR_DEST_FILE_NOT_ACCESSIBLE_MSG = "Error.DeviceFileXfer.PermissionDenied";

	// / <summary>
	// / Hierarchy rule violated: This path already exists
	// / </summary>
	public static final String TI_NN_ERR_PATH_EXISTS_MSG = "Error.RenameAlreadyExists";

	// / <summary>
	// / The directory is not empty
	// / </summary>
	public static final String TI_NN_ERR_DIR_NOT_EMPTY_MSG = "Error.DirectoryNotEmpty";

	// / <summary>
	// / Invalid port
	// / </summary>
	public static final String TI_NN_INVALID_PORT_MSG = "Error.InvalidPort";

	// / <summary>
	// / This path is too long.
	// / </summary>
	public static final String TI_NN_ERR_PATH_NAME_TOO_LONG_MSG = "Error.RenamePathTooLong";

	// / <summary>
	// / Hierarchy rule violated: a Folder should not have a depth great than 3
	// / </summary>
	public static final String TI_NN_ERR_FOLDER_DEPTH_MSG = "Error.DeviceVersionSubfoldersRule";

	// / <summary>
	// / Hierarchy rule violated: a file with extension indicated by the error
	// message is not allowed to be in this folder
	// / </summary>
	public static final String TI_NN_ERR_FILE_TYPE_MSG = "Error.FileType";

	// / <summary>
	// / Illegal character in name
	// / </summary>
	public static final String TI_NN_ERR_ILLEGAL_CHAR_IN_NAME_MSG = "Error.IllegalCharName";

	// / <summary>
	// / Another call within the same context was made to Open, NodeEnum, or
	// NodeEnumClose
	// / </summary>
	public static final String TI_NN_ERR_MULTIPLE_CALL_MSG = "Error.MultipleCall";

	// / <summary>
	// / Another call in a different process was made to mix NAvNet and MHH
	// functionalities, or while in shutdown mode you call Navnet.Open.
	// / </summary>
	public static final String TI_NN_ERR_MULTIPLE_CALL_DIFFERENT_PROCESS_MSG = "Error.MultipleCallDifferentProcess";

	// / <summary>
	// / Non-NavNet errors
	// / </summary>
	public static final String NONAV_ERR_DEVICE_HIERARCHY_RULE = "Error.DeviceHirarchyRule";
	/**
	 * The NONAV_ keys cover failures raised outside the NavNet layer. A few repeat NavNet keys, so
	 * callers cannot tell the source of an error from the key alone.
	 */
	public static final String NONAV_ERR_FILEOS_RULE_VIOLATED_TYPE = "Error.FileOSRuleViolatedType";
	/**
	 * This is the same key as TI_NN_ERR_UNKNOWN_MSG, so an unknown NavNet error and a generic comm
	 * failure show the same message.
	 */
	public static final String NONAV_ERR_GENERIC_COMM_FAILURE = "Error.GenericCommFailure";
	public static final String NONAV_ERR_DELETE_FILE_FAILED = "Error.DeleteFileFailed";
	public static final String NONAV_ERR_MAKE_DIRECTORY_FAILED = "Error.MakeDirectoryFailed";
	public static final String NONAV_ERR_FILE_CONVERSION_FAILED = "Error.FileConversionFailed";
	public static final String NONAV_ERR_RENAME_FAILED = "Error.RenameFailed";
	public static final String NONAV_ERR_REMOVE_DIRECTORY_FAILED = "Error.RemoveDirectoryFailed";
	public static final String NONAV_ERR_FOLDER_NOT_FOUND = "Error.DeviceFolderNotFound";
	public static final String NONAV_ERR_MUST_COPY_TO_FOLDER = "InternalError.MustCopyToFolder";
	public static final String NONAV_ERR_SEND_FOLDER_NOT_SUPPORTED = "InternalError.CantSendFolder";
	public static final String NONAV_ERR_DEVICE_FILE_IN_TOP_FOLDER = "Error.DeviceFileInTopFolder";
	public static final String NONAV_ERR_BAD_SEND_DESTINATION = "Error.BadSendDestination";
	/**
	 * This is the same key as FILE_XFER_MSG_HOST_IO_FAILED, and the two constants can be used
	 * interchangeably.
	 */
	public static final String NONAV_ERR_FILE_XFER_MSG_HOST_IO_FAILED = "Error.DeviceFileXfer.HostIOFailed";
	public static final String NONAV_ERR_FILE_XFER_INVALID_FILE_TYPE_AND_FILE_CONVERSION_FAILED = "Error.UnsupportedFilesSkippedAndFileConversionFailed";
	public static final String NONAV_ERR_DEVICE_VERSION_HIERARCHY_RULE = "Error.DeviceVersionHirarchyRule";
	public static final String NONAV_ERR_SCREEN_CAPTURE_FAILURE = "Error.ScreenCaptureFailure";
	public static final String NONAV_ERR_FILE_XFER_MSG_INVALID_FILENAME = "Error.InvalidFileName";
	/**
	 * This is the same key as INSTALL_OS_MSG_WRONG_DEVICE_TYPE. Changing one without the other
	 * splits a condition that now shows a single message.
	 */
	public static final String NONAV_ERR_INSTALL_OS_MSG_WRONG_DEVICE_TYPE = "Error.DeviceInstallOS.WrongDeviceType";
	public static final String NONAV_ERR_HOST_FILE_INACCESSABLE = "Error.CantAccessHostFolder";
	public static final String NONAV_ERR_RENAME_BAD_CHARS = "Error.RenameBadChars";

	/**
	 * The keys from here on have no NONAV_ or TI_NN_ prefix. They are grouped by operation, OS
	 * install or file transfer, instead of by error source.
	 */
	public static final String INSTALL_OS_MSG_CANT_DOWNGRADE = "Error.CantDowngrade";
	public static final String INSTALL_OS_MSG_BAD_FILE = "Error.DeviceInstallOS.BadFile";
	public static final String INSTALL_OS_MSG_WRONG_DEVICE_TYPE = "Error.DeviceInstallOS.WrongDeviceType";
	public static final String INSTALL_OS_MSG_BUSY = "Error.DeviceInstallOS.Busy";
	public static final String INSTALL_OS_MSG_DISK_FULL = "Error.DeviceInstallOS.DiskFull";
	public static final String INSTALL_OS_MSG_BATTERY_LOW = "Error.DeviceInstallOS.BatteryLow";
	public static final String INSTALL_OS_MSG_DEVICENOTREADY = "Error.DeviceInstallOS.DeviceNotReady";
	/**
	 * This key differs from TI_NN_ERR_STORAGE_FULL_MSG, so a full disk reports a different message
	 * depending on which constant the caller picks.
	 */
	public static final String FILE_XFER_MSG_DEVICE_DISK_FULL = "Error.DeviceFileXfer.DeviceDiskFull";
	public static final String FILE_XFER_MSG_HOST_IO_FAILED = "Error.DeviceFileXfer.HostIOFailed";
	public static final String FILE_XFER_MSG_SEND_DEST_MISSING = "Error.DeviceFileXfer.Send.DestMissing";
	public static final String FILE_XFER_MSG_GET_BAD_PATH = "Error.DeviceFileXfer.Get.BadPath";

}
