-- Schema and seed of the app's database (read by app.chart.DbHelper on first use).
-- globalplaces: decimal degrees, east and north positive; gmt and dst in hours, east of Greenwich
-- positive. dst is 0: daylight saving is entered by hand on the details screen.
CREATE TABLE globalplaces (id INTEGER PRIMARY KEY AUTOINCREMENT, place TEXT NOT NULL, district TEXT, state TEXT, country TEXT, longitude REAL, latitude REAL, gmt REAL, dst REAL);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Bangalore', 'Bangalore Urban', 'Karnataka', 'India', 77.5946, 12.9716, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Mysore', 'Mysore', 'Karnataka', 'India', 76.6394, 12.2958, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Mangalore', 'Dakshina Kannada', 'Karnataka', 'India', 74.8560, 12.9141, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Chennai', 'Chennai', 'Tamil Nadu', 'India', 80.2707, 13.0827, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Mumbai', 'Mumbai City', 'Maharashtra', 'India', 72.8777, 19.0760, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('New Delhi', 'New Delhi', 'Delhi', 'India', 77.2090, 28.6139, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Kolkata', 'Kolkata', 'West Bengal', 'India', 88.3639, 22.5726, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Hyderabad', 'Hyderabad', 'Telangana', 'India', 78.4867, 17.3850, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Ujjain', 'Ujjain', 'Madhya Pradesh', 'India', 75.7849, 23.1765, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Kathmandu', 'Kathmandu', 'Bagmati', 'Nepal', 85.3240, 27.7172, 5.75, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Colombo', 'Colombo', 'Western', 'Sri Lanka', 79.8612, 6.9271, 5.5, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Dubai', '', 'Dubai', 'United Arab Emirates', 55.2708, 25.2048, 4.0, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('Singapore', '', 'Singapore', 'Singapore', 103.8198, 1.3521, 8.0, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('London', 'Greater London', 'England', 'United Kingdom', -0.1278, 51.5074, 0.0, 0);
INSERT INTO globalplaces (place, district, state, country, longitude, latitude, gmt, dst) VALUES ('New York', 'New York County', 'New York', 'United States', -74.0060, 40.7128, -5.0, 0);

-- Combinations tab: an event and the KP houses whose significators promise it.
CREATE TABLE combinations_eng (id INTEGER PRIMARY KEY AUTOINCREMENT, Events TEXT, Combinations TEXT);
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Marriage', '2,7,11');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Education', '4,9,11');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Employment', '2,6,10,11');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Childbirth', '2,5,11');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('House purchase', '4,11,12');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Foreign travel', '3,9,12');
INSERT INTO combinations_eng (Events, Combinations) VALUES ('Recovery from illness', '1,5,11');
CREATE TABLE combinations_kan (id INTEGER PRIMARY KEY AUTOINCREMENT, Events TEXT, Combinations TEXT);
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ಮದುವೆ', '2,7,11');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ವಿದ್ಯಾಭ್ಯಾಸ', '4,9,11');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ಉದ್ಯೋಗ', '2,6,10,11');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ಸಂತಾನ', '2,5,11');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ಮನೆ ಖರೀದಿ', '4,11,12');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ವಿದೇಶ ಪ್ರಯಾಣ', '3,9,12');
INSERT INTO combinations_kan (Events, Combinations) VALUES ('ರೋಗ ನಿವಾರಣೆ', '1,5,11');
